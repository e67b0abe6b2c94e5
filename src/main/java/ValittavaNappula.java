/**
 * Mahdollistaa nappuloiden klikkaamisen ja niiden tekstin muuttamisen. Voi 
 * olla piilossa ja poissa käytöstä.
 */
public interface ValittavaNappula {
    
    // Palauttaa nappulan tekstin.
    String annaNappulanTeksti();
    
    // Ilmaisee, onko nappulan teksti annettu teksti.
    boolean onkoNappulanTeksti(String teksti);
    
    // Muuttaa nappulan tekstin.
    void muutaNappulanTeksti(String teksti);
    
    // Muuttaa nappulan akitiivisuuden. 
    void muutaNappulanAktiivisuus(boolean aktiivisuus);
    
    // Muutaa nappulan näkyvyyttä ruudulla.
    void muutaNappulanNakyvyys(boolean nakyvissa);
    
    /**
     * Välittää milloin hiiren nappeja painetaan.
     * 
     * @param x X-koordinaatti ohjelmassa
     * @param y Y-koordinaatti ohjelmassa.
     */
    String painettiinkoNappulaa(int x, int y);
    
    
}
