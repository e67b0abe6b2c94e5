import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Random;

/**
 * Pelilauta-luokka kapseloi pelilaudasta vastaavan koodin. 
 */
public class Pelilauta {
    // Viittaus pelin käyttäliittymään.
    private FiveOrMore peli;
    
    // Kuulia sisältävä pelilauta. Arvo 0 on tyhjä ruutu ja -1 reitinhaun
    // merkitsemä ruutu.
    private int[][] alusta;
    
    // Pelilaudan koko. Annetaan FiveOrMore-luokasta.
    private int alustanKoko = 9;
    
    // Pelissä käytettävien värien määrä ja värit.
    private int varienMaara = 7;
    /**
     * A board value v is drawn with varit[v-1]. Varitarjotin lists the same colours in the same
     * order.
     */
    private final Color[] varit = {Color.blue, Color.cyan, Color.gray, Color.green,
                                   Color.magenta, Color.orange, Color.red, 
                                   Color.white, Color.yellow};
    
    // Laudan mitat.
    private int vasenLaita = 15;
    private int ylaLaita = 15;
    private int leveys = 270;
    private int korkeus = 270;
    
    // Ennätyslistan pituus.
    private int ennatyslistanPituus = 10;
    
    // Tiedoston nimi
    private String ennatyslistanOsoite = "FiveOrMore.records";    
    
    /**
     * These are parallel lists: index i pairs an x with a y. Both are rebuilt on every etsiSuorat
     * call.
     */
    private ArrayList<Integer> nollattavatXt;        // X- ja Y-koordinaatit
    private ArrayList<Integer> nollattavatYt;        // nollattavista kuulista. 
    
    // Pelipisteet.
    private int pisteet;
    
    // Hiiren sijainti ruudukon sisällä.
    private int hiirenXGrid = -1;
    private int hiirenYGrid = -1;
    
    // Kuulan koordinaatit.
    private int kuulanXKoordinaatti;
    private int kuulanYKoordinaatti;
    
    // Valittiinko kuula vai ei.
    private boolean kuulaValittu = false;
    
    // Satunnaislukugeneraattori.
    private Random arpa = new Random();
    
    // Pelin ennätyslistat.
    private Ennatyslistat listat;
    
    // Tieto pelin loppumisesta ja ennätyksen nimen syötöstä.
    private boolean gameOver = false;
    /**
     * gameOver with nimiAnnettu false shows the game-over box; once nimiAnnettu is true, the
     * record list shows. halutaanNimi tells the caller to ask for a name.
     */
    private boolean nimiAnnettu = false;
    private boolean halutaanNimi = false;
 
    /** 
     * Luo pelin ja laudan.
     * 
     * @param peli
     * The whole program as its own paramater.
     */
    public Pelilauta(FiveOrMore peli, int alustanKoko, int varienMaara,
                     int vasenLaita, int ylaLaita, int leveys, int korkeus) {
        this.peli = peli;
        gameOver = false;
        // The records file name and list length come from the field defaults, not from parameters.
        listat = new Ennatyslistat(ennatyslistanOsoite, ennatyslistanPituus);
        
        // Parametreihin pohjautuvat pelin perustalot.
        this.alustanKoko = alustanKoko;
        // This is allocated before tiputaKolme at the end of the constructor, which fills it.
        // Random.nextInt needs alustanKoko and varienMaara positive, and varit limits varienMaara
        // to 9. A board under 5 cells wide never clears a line.
        alusta = new int[alustanKoko][alustanKoko];
        this.varienMaara = varienMaara;
        this.vasenLaita = vasenLaita;
        this.ylaLaita = ylaLaita;
        this.leveys = leveys;
        this.korkeus = korkeus;
      
        // Pelipisteiden luonti.
        pisteet = 0;
        
        // Kolmen ensimmäisen kuulan tiputukset, euli pelin aloittaminen.
        tiputaKolme();
    }
    
    /**
     * Palauttaa pelilaudan ruudukon koon.
     * @return Pelilaudan ruudukon koko.
     */
    public int annaRuudukonKoko() {
        return alustanKoko;
    }
    
    /**
     * Pudottaa uudet kuulat pelilaudan ruudukkoon. Yleensä niitä pudotetaan kolme,
     * mutta enintään niin monta kuin laudalla on vapaita ruutuja. Jos lauta
     * täyttyy, peli päättyy.
     */
    public void tiputaKolme() {
        for( int pudotus = 1; pudotus <= 3; pudotus++ ) {
            if( onTilaa() ) {
                int satunnainenX;
                int satunnainenY;
                
                // Etsitään satunnainen tyhjä ruutu.
                do {
                    // This ends because onTilaa just found a cell <= 0. Any such cell is accepted,
                    // including a -1.
                    satunnainenX = arpa.nextInt(alustanKoko);
                    satunnainenY = arpa.nextInt(alustanKoko);
                } while(alusta[satunnainenX][satunnainenY] > 0);
                //valitaan nappulan väri.
                // Kohtaan palautetaan nappula, tällä hetkellä sattumanvarainen.
                int varinNumero = arpa.nextInt(varienMaara) + 1;
                alusta[satunnainenX][satunnainenY] = varinNumero;
            } else {
                // The board is full. Clearing lines may free cells for the remaining drops; if
                // none free up, the game ends with fewer than three dropped.
                etsiSuorat();
                if( !onTilaa() ) {
                    gameOver = true;
                    break;
                }
            }
        }
        // Dropped balls can complete a line themselves. It is cleared and scored before the
        // full-board check.
        etsiSuorat();
        if ( !onTilaa() ) {
            gameOver = true;
        }
    }
    
    /** 
     * Tarkistaa, löytyykö laudelta vapaan ruutua, eli nolla-lukua.
     * @return  True, jos onnistuu. 
     */
    private boolean onTilaa() {
        for( int x = 0; x < alustanKoko; x++ ) {
            for( int y = 0; y < alustanKoko; y++ ) {
                // -1 route marks count as free, matching the drop loop, which rejects only cells >
                // 0.
                if( alusta[x][y] <= 0 ) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     *  Etsii vaakasuorat, pystysuorat, ylös kulmaan kiipeävät sekä alas kulmaan laskeutuvat
     *  vähintään viiden yhtenäisen kuulan suorat ja nollaa niiden ruudut. Pisteet
     *  lasketaan samalla.
     *  
     *  @return True, jos löytyy suoria.
     */
    private boolean etsiSuorat() {
        nollattavatXt = new ArrayList<>();
        nollattavatYt = new ArrayList<>();
        
        // All four scans run on the unchanged board, and cells are zeroed only afterwards. A ball
        // in two crossing lines is therefore found by both scans, listed twice and scored for each
        // line.
        etsiVaakasuorat();
        etsiPystysuorat();
        etsiNousevat();
        etsiLaskevat();
        
        if( nollattavatXt.isEmpty() ) {
            return false;
        } else {
            nollaaNollattavat();
            return true;
        }
    }

    /**
     * Etsii pelilaudasta vaakasuuntaisia viiden samanvärisen kuulan suoria ja 
     * sulkee ne, tarvittaessa myös pidempien suorien tapauksessa.
     */
    private void etsiVaakasuorat() {
        for( int rivi = 0; rivi < alustanKoko; rivi++ ) {
            int peräkkäin = 1;
            for( int sarake = 1; sarake < alustanKoko; sarake++) {
                // Empty cells equal each other, so the != 0 test keeps a row of empty cells from
                // counting as a run.
                if( alusta[sarake][rivi] != 0 &
                    alusta[sarake -1][rivi] == alusta[sarake][rivi]) {
                    peräkkäin++;
                    // This fires only at exactly 5, so a longer run is handed over once. The
                    // collector then walks both ways from this fifth ball to pick up the rest.
                    if( peräkkäin == 5) {
                        lisaaVaakasuoraNollattavaksi(sarake, rivi);
                    }
                } else { 
                    peräkkäin = 1;
                }
            }
        }        
    }

    /**
     * Etsii pelilaudasta pystysuuntaisia viiden samanvärisen kuulan suoria ja
     * sulkee ne, tarvittaessa myös pidempien suorien tapauksessa.
     */
    private void etsiPystysuorat() {    
        for( int sarake = 0 ; sarake < alustanKoko; sarake++ ) {
            int peräkkäin = 1;
            for( int rivi = 1; rivi < alustanKoko; rivi++ ) {
                if( alusta[sarake][rivi] != 0 &
                    alusta[sarake][rivi - 1] == alusta[sarake][rivi]) {
                    peräkkäin++;
                    if( peräkkäin == 5) {
                        lisaaPystysuoraNollattavaksi(sarake, rivi);
                    }
                } else { 
                    peräkkäin = 1;
                }
            }
        }        
    }

    /**
     * Etsii pelilaudasta koilliskulman suuntaisia viiden samanvärisen kuulan 
     * suoria ja sulkee ne, tarvittaessa myös pidempien suorien tapauksessa.
     */
    private void etsiNousevat() {
        int aloitus;                    // Nämä määräävät käytännössä
        int x;                          // suunnan luupissa.
        int y;                          
        int peräkkäin;
        
        // Etsitään koilliskulman suuntaisia viisikkoja.
        // Aloitetaan alalaidalta.
        for( aloitus = 1; aloitus < alustanKoko; aloitus++) {
            // Covers diagonals starting on the bottom row at (aloitus-1, alustanKoko-1). Each cell
            // is compared with its down-left neighbour, so x starts one column in.
            y = alustanKoko - 2;
            peräkkäin = 1;
            for( x = aloitus;   y>=0 & x<alustanKoko;   x++, y-- ) {
                if( alusta[x][y] != 0 &
                    alusta[x-1][y+1] == alusta[x][y] ) {
                    peräkkäin++;
                    if( peräkkäin == 5 ) {
                        lisaaNousevaSuoraNollattavaksi(x, y);
                    }
                } else {
                    peräkkäin = 1;
                }
            }
        }
        // Alla aloitetaan vasemmalta laidalta.
        for( aloitus = alustanKoko-3; aloitus >=0; aloitus--) {
            // Covers diagonals starting on the left edge at (0, aloitus+1), rows alustanKoko-2
            // down to 1. The one from the bottom-left corner was covered by the first loop.
            y = aloitus;
            peräkkäin = 1;
            for( x = 1;   x < alustanKoko & y >= 0;   x++, y-- ) {
                if( alusta[x][y] != 0 &
                    alusta[x-1][y+1] == alusta[x][y] ) {
                    peräkkäin++;
                    if( peräkkäin == 5 ) {
                        lisaaNousevaSuoraNollattavaksi(x, y);
                    }
                } else {
                    peräkkäin = 1;
                }
            }
        }
    }
    
    /**
     * Etsii pelilaudasta luoteiskulman suuntaisia viiden samanvärisen kuulan 
     * suoria ja sulkee ne, tarvittaessa myös pidempien suorien tapauksessa. 
     */
    private void etsiLaskevat() {
        int aloitus;            // Määräää suunnan
        int x;                  // ja koordinaatit
        int y;                  // luupin kulusta.
        int peräkkäin;          // Kertoo viiden kuulan jonon tilasta.
        
        // Aloitetaan ylälaidalta.
        for( aloitus = 1; aloitus < alustanKoko; aloitus++) {
            // Covers diagonals starting on the top row at (aloitus-1, 0), each cell compared with
            // its up-left neighbour.
            y = 1;
            peräkkäin = 1;
            for (x = aloitus; y < alustanKoko & x < alustanKoko; x++, y++) {
                if( alusta[x][y] != 0 & alusta[x-1][y-1] == alusta[x][y] ) {
                    peräkkäin++;
                    if( peräkkäin == 5 ) {
                        lisaaLaskevaSuoraNollattavaksi(x, y);
                    }
                } else {
                    peräkkäin = 1;
                }
            }
        }
        // Alla aloitetaan vasemmalta laidalta.
        for( aloitus = 2; aloitus < alustanKoko; aloitus++) {
            // Covers left-edge diagonals from (0, aloitus-1), rows 1 to alustanKoko-2. The one
            // from the top-left corner was covered by the first loop.
            y = aloitus;
            peräkkäin = 1;
            for (x = 1; x < alustanKoko & y < alustanKoko; x++, y++) {
                if( alusta[x][y] != 0 & alusta[x-1][y-1] == alusta[x][y] ) {
                    peräkkäin++;
                    if( peräkkäin == 5 ) {
                        lisaaLaskevaSuoraNollattavaksi(x, y);
                    }
                } else {
                    peräkkäin = 1;
                }
            }
        }
    }

    /**
     * Lisää pysty-, vaaka- ja viistosuorasta löydettyjä kuulia nollattavaksi ja
     * päivittää pisteet. Viidettä kuulaa pidemmästä jonosta saa lisäpisteitä.
     * 
     * @param x Kuulan X-koordinaatti ruudukossa.
     * @param y Kuulan y-koordinaatti ruudukossa.
     * @param jono Montako kuulaa on jonosta tällä hetkellä kyseessä.
     */
    private void lisaaKuulaNollattavaksi(int x, int y, int jono) {
        nollattavatXt.add(x);
        nollattavatYt.add(y);
        pisteet++;
        // Each listed ball scores 1, and the k-th ball of a run beyond the fifth adds 2*(k-5). A
        // run of 5 gives 5 points, 6 gives 8 and 7 gives 13, i.e. n + (n-5)(n-4).
        if( jono > 5) {
            pisteet = pisteet + 2 * (jono - 5);
        }        
    }
    
    /**
     * Merkitsee muistiin vaakasuorassa olevat viiden yhtenäiset kuulat
     * nollattavaksi.
     * 
     * @param x Koordinaatin mukaisen kuulan x.
     * @param y Koordinaatin mukaisen kuulan y.
     */
    private void lisaaVaakasuoraNollattavaksi(int x, int y) {
        int jono = 0;
        // x is the fifth ball of the run found so far. Walking left from it, including x, collects
        // those five, and the second loop adds any longer part to the right. The board is not
        // zeroed yet, so the comparison still sees the run.
        for( int xi = x; xi >= 0 && alusta[xi][y] == alusta[x][y]; xi-- ) {
            jono++;
            lisaaKuulaNollattavaksi(xi, y, jono);
        }

        for( int xi = x + 1; xi < alustanKoko && alusta[xi][y] == alusta[x][y]; xi++ ) {
            jono++;
            lisaaKuulaNollattavaksi(xi, y, jono);
        }
    }
    
    /**
     * Merkitsee muistiin pystysuorassa olevat viiden yhtenäiset kuulat
     * nollattavaksi.
     * 
     * @param x Koordinaatin mukaisen kuulan x.
     * @param y Koodtinaatin mukaisen kuulan y.
     */
    private void lisaaPystysuoraNollattavaksi(int x, int y) {
        int jono = 0;
        // Same as the horizontal case: upward from the fifth ball first, then the rest below.
        for( int yi = y; yi >= 0 && alusta[x][yi] == alusta[x][y]; yi-- ) {
            jono++;
            lisaaKuulaNollattavaksi(x, yi, jono);
        }
        
        for (int yi = y + 1; yi < alustanKoko && alusta[x][yi] == alusta[x][y]; yi++) {
            jono++;
            lisaaKuulaNollattavaksi(x, yi, jono);
        }
    }  
    
    /**
     * Merkitsee muistiin koilliskulman suuntaisissa kohdissa olevat viiden 
     * yhtenäiset kuulat nollattavaksi.
     * 
     * @param x Koordinaatin mukaisen kuulan x.
     * @param y Koodtinaatin mukaisen kuulan y.
     */
    private void lisaaNousevaSuoraNollattavaksi(int x, int y) {
        int jono = 0;   // Montako löydettyjä peräkkäin.
        // x, y is the fifth ball, the upper-right end of the run found so far. The walk goes
        // down-left first, then up-right from (x+1, y-1). jono keeps counting across both loops,
        // so the bonus applies to balls past the fifth.
        int yKasvava = y;
        
        // Ensin vasemmalle alas.
        for (int xk = x; xk >= 0 && alusta[xk][yKasvava] == alusta[x][y]; xk--)
        {
            jono++;
            lisaaKuulaNollattavaksi(xk, yKasvava, jono);
            
            yKasvava++;         // kasvatetaan yKasvavaa koko ajan
            if( yKasvava >= alustanKoko ) { // ettei kurkota ohi
                break;
            }
        }
        
        int yLasku = y - 1;          // ja sitten oikealle ylös.
        if( yLasku < 0 ) {
            return;
        }
        
        for (int xl = x + 1; xl < alustanKoko; xl++) {
            if( alusta[xl][yLasku] != alusta[x][y] ) {
                return;
            } else {
                jono++;
                lisaaKuulaNollattavaksi(xl, yLasku, jono);
                
                yLasku--;
                if( yLasku < 0 ) {  // ettei kurkota ohi
                    return;
                }
            }
        }
    }
    
    /**
     * Merkitsee muistiin luoteiskulman suuntaisissa kohdissa olevat viiden 
     * yhtenäiset kuulat nollattavaksi.
     * 
     * @param x Koordinaatin mukaisen kuulan x.
     * @param y Koodtinaatin mukaisen kuulan y.
     */
    private void lisaaLaskevaSuoraNollattavaksi(int x, int y) {
        int jono = 0;       //Montako löydettyjä peräkkäin.
        // x, y is the fifth ball, the lower-right end of the run found so far. The walk goes
        // up-left first, then down-right from (x+1, y+1).
        int yKasvava = y;
        
        // ... ensin ylös
        for( int xk = x; xk >= 0 && alusta[xk][yKasvava] == alusta[x][y]; xk-- ) {
            jono++;
            lisaaKuulaNollattavaksi(xk, yKasvava, jono);
            
            yKasvava--;
            if( yKasvava < 0 ) {
                break;
            }
        }
        
        int yLasku = y + 1;
        if (yLasku >= alustanKoko) {
            return;
        }
        // ... ja alas.
        for (int xl = x + 1; xl < alustanKoko; xl++) {
            if (alusta[xl][yLasku] != alusta[x][y]) {
                return;
            } else {
                jono++;
                lisaaKuulaNollattavaksi(xl, yLasku, jono);
                
                yLasku++;
                if( yLasku >= alustanKoko ) {
                    return;
                }
            }
        }
    }    
    
    /**
     * Nollaa nollattavaksi merkityt ruudut.
     */
    private void nollaaNollattavat()  {
        for (int indeksi = 0; indeksi < nollattavatXt.size(); indeksi++) {
            // A cell listed twice by crossing lines is simply zeroed twice.
            alusta[nollattavatXt.get(indeksi)][nollattavatYt.get(indeksi)] = 0;
        }
    }

    /**
     * Selvittää, eli tarkistaa onko annettu polku selvillä, eikä siinä ole
     * esteitä.
     * 
     * @param x X-sijainti ruudukossa.
     * @param y Y-sijainti ruudukossa.
     * @return True, jos löydettiin uusi selvä polku.
     */
    private boolean reittiSelva(int x, int y) {
        // Flood-fills from the selected ball, marking every empty cell it reaches with -1. The
        // target counts as reachable only if it got marked. Both branches must clear the marks: a
        // -1 cell would be drawn with varit[-2], and five adjacent -1 cells would pass the line
        // scans as a line.
        varitaViereisetRuudut(kuulanXKoordinaatti, kuulanYKoordinaatti);
        if (alusta[x][y] == -1) {
            nollaaVarjatyt();
            return true;
        } else {
            nollaaVarjatyt();
            return false;
        }
    }

    /**
     * Merkitsee rekursiivisesti arvolla -1 kaikki tyhjät ruudut, joihin
     * annetusta ruudusta pääsee vaaka- ja pystysuunnassa.
     * 
     * @param x Kuulan X-koordinaatti.
     * @param y Kuulan Y-koordinaatti.
     */
    private void varitaViereisetRuudut(int x, int y) {
        // Each cell is marked before the recursive call, so it is visited once and the recursion
        // ends. Depth can reach the number of empty cells. The start cell holds a ball and is
        // never marked.
        if( y > 0 && alusta[x][y - 1] == 0 ) {
            alusta[x][y-1] = -1;
            varitaViereisetRuudut(x, y - 1);
        }
        if( y < alustanKoko - 1 && alusta[x][y + 1] == 0 ) {
            alusta[x][y+1] = -1;
            varitaViereisetRuudut(x, y + 1);
        }
        if( x > 0 && alusta[x - 1][y] == 0 ) {
            alusta[x-1][y] = -1;
            varitaViereisetRuudut(x - 1, y);
        }
        if( x < alustanKoko - 1 && alusta[x + 1][y] == 0 ) {
            alusta[x+1][y] = -1;
            varitaViereisetRuudut(x + 1, y);
        }
    }
    
    /**
     * Nollaa mahdollisesti jääneet reittiruutujen varjaukset.
     */
    private void nollaaVarjatyt() {
        for (int x = 0; x < alustanKoko; x++) {
            for (int y = 0; y < alustanKoko; y++) {
                if (alusta[x][y] == -1) {
                    alusta[x][y] = 0;
                }
            }
        }
    }
    
    /**
     * Siirtää kuulan uudelle paikalleen ja etsii syntyneet suorat.
     * 
     * @param x X-koordinaatti ruudukossa.
     * @param y Y-koordinaatti ruudukossa.
     */
    private void kuljetaKuula(int x, int y) {
        // The ball is copied before the source is zeroed. The target was empty (<= 0), so no ball
        // is overwritten.
        alusta[x][y] = alusta [kuulanXKoordinaatti][kuulanYKoordinaatti];
        alusta[kuulanXKoordinaatti][kuulanYKoordinaatti] = 0;
        
        // Jos suoria ei syntynyt, pudotetaan uudet kuulat.
        if (!etsiSuorat()) {
            tiputaKolme();
        }
    }
    
    /**
     * Valitsee ruudussa olevan kuulan tai siirtää valitun kuulan tyhjään
     * ruutuun, mikäli sinne on vapaa reitti. 
     * 
     * @param y Siirtolaudan Y-koordinaatti.
     * @param x Siirtolaudan X-koordinaatti.
     */
     public void valitseRuutu(int y, int x) {
        if (alusta[x][y] > 0) {         // tässä valitaan kuula. 
            kuulaValittu = true;
            kuulanXKoordinaatti = x;
            kuulanYKoordinaatti = y;
            
        } else if (kuulaValittu && reittiSelva(x,y)) {/* siirretään kuula, mikäli se on mahdollista
                                        ilman, että "hyppää yläpuolitaan menevän esteen
                                        yli". */
            kuulaValittu = false;
            kuljetaKuula(x,y);
        } // muutoin ei mitään.
     }  
     
     /**
      * Kohdistaa hiiren parametrinä saamaansa sijaintiin.
      * @param x X-koordinaatti.
      * @param y Y-koordinaatti.
      */
     public void hiiriRuudussa(int x, int y) {
         hiirenXGrid = x;
         hiirenYGrid = y;
     }
    
    /**
     * Piirtää pelilaudan ja siihen liittyvät kuulat ruudukkoon, sekä pelin
     * päätyttyä loppuruudun tai ennätyslistan. 
     * @param g Piirtoalusta.
     */
    public void piirraPelilauta(Graphics g) {
        piirraRuudukko( g );
        piirraHiirenRuutu(g);
        piirraKuulatRuudukkoon(g);
        piirraValittuKuula( g );
        
        // The overlay is drawn last so it covers the board and balls.
        if (gameOver & !nimiAnnettu ) {
            piirraPelinLoppu(g);
        }
        if (gameOver & nimiAnnettu) {
            piirraEnnatyslista(g);
        }
    }
    
    /**
     * Piirtää laudan ruudukon. 
     * @param g Piirtoalusta ruudulle.
     */
    private void piirraRuudukko(Graphics g) {
         g.setColor( Color.WHITE );
        for( int viiva = 0; viiva <= alustanKoko; viiva++ ) {
            g.drawLine( vasenLaita,    
                    ylaLaita + viiva*korkeus/alustanKoko,
                    vasenLaita + leveys,
                    ylaLaita + viiva*korkeus/alustanKoko );
            g.drawLine( vasenLaita + viiva*leveys/alustanKoko,
                    ylaLaita,     
                    vasenLaita + viiva*leveys/alustanKoko,
                    ylaLaita + korkeus );
        }
    }
    
    /**
     * Piirtää yhden ruudun hiiren osoittamaan paikkaan.
     * @param g Piirtoalusta ruudulle.
     */
    private void piirraHiirenRuutu(Graphics g) {
        g.setColor( new Color(70, 35, 0) );
        // -1 marks the mouse outside the grid. Coordinates at or past alustanKoko are skipped as
        // well.
        if ((hiirenXGrid != -1) & (hiirenYGrid != -1) & (hiirenXGrid < alustanKoko)
             & (hiirenYGrid < alustanKoko))  {
            // The +1 and -2 keep the fill inside the grid lines. A 270 px board of 9 cells gives
            // 30 px cells and a 28 px square.
            g.fillRect( vasenLaita + hiirenXGrid*leveys/alustanKoko+1,
                        ylaLaita + hiirenYGrid*korkeus/alustanKoko+1,
                        leveys/alustanKoko-2,
                        korkeus/alustanKoko-2 );
        }
    }
    
    /**
     *  Piirtää kuulat oikeisiin paikkoihinsa.
     * @param g Piirtoalusta ruudulle.
     */
    private void piirraKuulatRuudukkoon(Graphics g) {
        for( int x = 0; x < alustanKoko; x++ ) {
            for( int y = 0; y < alustanKoko; y++ ) {
                if( alusta[x][y] != 0 ) {
                    // Only values 1 to 9 have a colour; any other non-zero value throws here.
                    g.setColor( varit[alusta[x][y]-1] );
                     // The ball is 2/3 of the cell and offset by 1/6, which centres it. With 30 px
                     // cells it starts 5 px in and is 20 px wide. The +0.5 rounds the double
                     // offset.
                     g.fillOval( vasenLaita + (int)(1.0*leveys/alustanKoko/6.0 + x*leveys/alustanKoko+0.5),
                                 ylaLaita + (int)(1.0*korkeus/alustanKoko/6.0 + y*korkeus/alustanKoko+0.5),
                                 leveys/alustanKoko*2/3, 
                                 korkeus/alustanKoko*2/3);
                }
            }
        }
    }
    
    /**
     * Piirtää kehyksen valitun kuulan ympärille.
     * @param g Piirtoalusta ruudulle.
     */
    private void piirraValittuKuula(Graphics g) {
        if(kuulaValittu) {
            g.setColor( Color.WHITE );
            g.drawOval( vasenLaita + (int)(1.0*leveys/alustanKoko/6.0 + kuulanXKoordinaatti*leveys/alustanKoko+0.5),
                        ylaLaita + (int)(1.0*korkeus/alustanKoko/6.0 + kuulanYKoordinaatti*korkeus/alustanKoko+0.5),
                        leveys/alustanKoko*2/3,
                        korkeus/alustanKoko*2/3);
        }
    }
    
    /**
     * Piirtää pelin loppuessa tapahtuneita eri asioita, sekä pyytää tarvitta-
     * essa syöttämään ennatysnimen.
     * @param g  Piirtoalusta ruudulle.
     */
    private void piirraPelinLoppu(Graphics g) {
        piirraGameOverinAlusta(g);
        piirraGameOver(g);
        
        // Drawing also advances the end state. A qualifying score sets halutaanNimi for the caller
        // to ask a name. Otherwise, if the board still has room (the game ended through luovuta),
        // the next paint shows the list. A full board with a non-qualifying score stays on this
        // screen.
        if( listat.paaseekoListalle( pisteet, alustanKoko, varienMaara) ) {
            halutaanNimi = true;
        } else if( onTilaa() ) {
            nimiAnnettu = true;
        }
    }
    
    /**
     * Piirtää tekstiä pelin loppuessa.
     * @param g  Piirtoalusta ruudulle.
     */
    private void piirraGameOver(Graphics g) {
        g.setColor( Color.WHITE );
        g.setFont( new Font("futura", Font.PLAIN, 30) );
        
        // A full board means the game was lost; otherwise the game ended through luovuta.
        if(!onTilaa()) {
            g.drawString("Muahahahahaaa!", vasenLaita+15, ylaLaita+85);
            g.drawString(this.peli.kaivaSana("kuolitpaskin")+"!", vasenLaita+45, ylaLaita+125);
        } else {
            g.drawString(this.peli.kaivaSana("teitEnnatyksen"), vasenLaita+20, ylaLaita+115);
        }
    }
    
    /**
     * Piirtää pohjan pelin loppumisen osoittamisesta.
     * @param g  Piirtoalusta ruudulle.
     */
    private void piirraGameOverinAlusta(Graphics g) {
        g.setColor( Color.BLACK );
        
        g.fillRoundRect(vasenLaita + 10, ylaLaita + 50,
                        leveys - 20, 90,
                        20, 20);
        
        // A qualifying score gets a taller box of 3*60 = 180 px instead of 90, drawn over the
        // first.
        if( listat.paaseekoListalle(pisteet, alustanKoko, varienMaara ) ) {
            g.fillRoundRect(vasenLaita + 10, ylaLaita + 50,
                        leveys - 20, 3*60, 20, 20);
        }
    }
    
    /**
     * Piirtää ennatyslistan pelaajan pisteineen.
     * @param g Piirtoalusta ruudulle.
     */
    public void piirraEnnatyslista(Graphics g) {
        piirraEnnatyslistanPohja( g );
        
        g.setColor( Color.WHITE );
        g.setFont( new Font("futura", Font.PLAIN, 25) );
        g.drawString(this.peli.kaivaSana("ennatyslista")+":", vasenLaita + 55, ylaLaita + 51);
         
        piirraEnnatyslistanSijat(g);
    }
    
    /**
     * Piirtää ennatyslistan pohjan. Sisustus!
     * @param g Piirtoalusta ruudulle.
     */
    private void piirraEnnatyslistanPohja(Graphics g) {
        g.setColor( Color.BLACK );
        // The height adds ylaLaita to 18 px per row plus 50: 15 + 10*18 + 50 = 245 with the
        // defaults. The three stacked boxes leave a 3 px black edge and a 2 px white frame.
        g.fillRoundRect(vasenLaita + 10, ylaLaita + 15,
                        leveys - 20,
                        ylaLaita + ennatyslistanPituus*18 + 50,20, 20);
        g.setColor( Color.WHITE );
        // valkoinen kehys!
        g.fillRoundRect(vasenLaita + 13, ylaLaita + 18,
                        leveys - 20 - 6,
                        ylaLaita + ennatyslistanPituus*18 + 50-6,20, 20);
        
        // Ja sitten se musta.
        g.setColor( Color.BLACK );
        g.fillRoundRect(vasenLaita + 15, ylaLaita + 20,
                leveys - 20 - 10,
                ylaLaita + ennatyslistanPituus*18 + 50-10,20, 20);
    }
    
    /**
     * Piirtää ennatyslistalle sijoitukset ja pelaajan nimet pisteineen.
     * @param g Piirtoalusta ruudulle.
     */
    private void piirraEnnatyslistanSijat(Graphics g) {
        g.setFont( new Font("futura", Font.PLAIN, 16) );
        
        for (int sija = 1; sija <= ennatyslistanPituus; sija++) {
            // Rows are 18 px apart, the first at ylaLaita+79. %3s right-aligns "1." to " 1." so it
            // lines up with "10.".
            g.drawString(String.format("%3s", sija + "."), vasenLaita + 35, ylaLaita + 61 + (sija * 18));
            g.drawString(listat.annaListanSija(sija, alustanKoko, varienMaara), vasenLaita + 55, ylaLaita + 61 + (sija * 18));
        }        
    }

    /**
     * Lisää annetun nimen pisteineen ennätyslistalle, jos nimi ei ole tyhjä.
     * 
     * @param nimi Pelaajan antama nimi.
     */
    public void syotaNimiEnnatyslistaan(String nimi) {
        // The flags change even for an empty name, which ends the prompt and shows the list
        // without storing an entry.
        halutaanNimi = false;
        nimiAnnettu = true;
        
        if (nimi.length() != 0) {
            listat.lisaaListalle(pisteet, nimi, alustanKoko, varienMaara);
        }
    }
    
    /**
     * Kertoo, pyydetäänkö pelaajalta nimeä ennätyslistalle.
     * @return True kun niin käy.
     */
    public boolean halutaankoNimi() {
        return halutaanNimi;
    }
    
    /**
     * Välittä pelin nykyisen pistemäärän.
     * @return Pelin pistemäärä.
     */
    public int annaPisteet() {
        return pisteet;
    }
    
    /**
     * Lopettaa pelin, mikäli ei halua tahi pysty jatkamaan.
     */
    public void luovuta() {
        // nimiAnnettu is reset so the next paint shows the game-over screen first.
        gameOver = true;
        nimiAnnettu = false;
    }
    
    /**
     * Tarkastaa, onko peli loppunut.
     * @return True, jos peli on loppu.
     */
    public boolean onkoPeliLoppu() {
        return gameOver;
    }   
    
}
