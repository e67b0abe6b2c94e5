import java.awt.Color;
import java.util.ArrayList;

/**
 * Vastaa pelikuulien väreistä.
 */
public class Varitarjotin {
    
    private ArrayList<Color> varit = new ArrayList<>();     // kuulien värit.
    
    
    // Luo tarjottimen ja lisää sille perusvärit.
    public Varitarjotin() {
       
       lisaaPerusvaritTarjottimelle();
    }
    
    private void lisaaPerusvaritTarjottimelle() {
        
    }
    
    
    public Color annaKuulanVari( int indeksi ) {  
        return Color.BLUE;
    }
    
    public void varmistaVarienMaaranRiittavyys( int kuulienMaara ) {
        
    }
    
    private void luoUusiVariKuulalle() {
        
    }
    
}
