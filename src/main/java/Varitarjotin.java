/*
 * Holds an ordered list of ball colours, filled with nine standard AWT colours when constructed,
 * and returns a colour by its zero-based index.
 */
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
    
    /**
     * Order matters because callers pick colours by position: index 0 is blue, and the list
     * mirrors the board's own colour array.
     */
    private void lisaaPerusvaritTarjottimelle() {
        // Samat värit samassa järjestyksessä kuin Pelilaudan kuulilla.
        varit.add(Color.blue);
        varit.add(Color.cyan);
        varit.add(Color.gray);
        varit.add(Color.green);
        varit.add(Color.magenta);
        varit.add(Color.orange);
        varit.add(Color.red);
        varit.add(Color.white);
        varit.add(Color.yellow);
    }
    
    
    /**
     * Indexes run from 0 to 8; any other index makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public Color annaKuulanVari( int indeksi ) {  
        return varit.get(indeksi);
    }
    
    public void varmistaVarienMaaranRiittavyys( int kuulienMaara ) {
        
    }
    
    private void luoUusiVariKuulalle() {
        
    }
    
}
