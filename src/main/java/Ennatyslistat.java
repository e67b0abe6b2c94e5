import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pelin ennätyslistat, yksi kullekin laudan koolle ja värien määrälle.
 * Listat luetaan tiedostosta ja kirjoitetaan sinne jokaisen lisäyksen jälkeen.
 */
public class Ennatyslistat {
    
    // Tiedoston nimi ja listan enimmäispituus.
    private String tiedosto;
    private int pituus;
    
    // Listat avaimella "koko;värit", suurimmat pisteet ensin.
    private HashMap<String, ArrayList<Sija>> listat = new HashMap<>();
    
    // Yksi listan sija.
    private static class Sija {
        int pisteet;
        String nimi;
        
        Sija(int pisteet, String nimi) {
            this.pisteet = pisteet;
            this.nimi = nimi;
        }
    }
    
    /**
     * Luo listat ja lukee ne tiedostosta. Puuttuva tiedosto antaa tyhjät listat.
     * 
     * @param tiedosto Tiedoston nimi.
     * @param pituus Listan enimmäispituus.
     */
    public Ennatyslistat(String tiedosto, int pituus) {
        this.tiedosto = tiedosto;
        this.pituus = pituus;
        
        // A missing file is the normal first run, so it gives empty lists without an error
        // message.
        if (!Files.exists(Paths.get(tiedosto))) {
            return;
        }
        try {
            // Rivi on muotoa koko;värit;pisteet;nimi.
            for (String rivi : Files.readAllLines(Paths.get(tiedosto), StandardCharsets.UTF_8)) {
                // The limit of 4 keeps semicolons inside the name: "9;7;9;Bertta; ä" gives the
                // name "Bertta; ä".
                String[] osat = rivi.split(";", 4);
                // Vajaa tai virheellinen rivi ohitetaan.
                if (osat.length == 4 && osat[2].matches("\\d{1,9}")) {
                    // At most nine digits keeps parseInt within int range and rejects signs. Rows
                    // are appended in file order without sorting or trimming, so list order relies
                    // on tallenna having written each list sorted.
                    annaLista(osat[0] + ";" + osat[1]).add(new Sija(Integer.parseInt(osat[2]), osat[3]));
                }
            }
        } catch (IOException e) {
            System.err.println("Ennätyksiä ei voitu lukea: " + e.getMessage());
        }
    }
    
    // Palauttaa avaimen listan, luo tarvittaessa tyhjän.
    private ArrayList<Sija> annaLista(String avain) {
        // Queries also create empty lists; these add no rows to the file.
        return listat.computeIfAbsent(avain, a -> new ArrayList<>());
    }
    
    private ArrayList<Sija> annaLista(int koko, int varienMaara) {
        return annaLista(koko + ";" + varienMaara);
    }
    
    /**
     * Kertoo, pääseekö pistemäärä laudan koon ja värien määrän listalle.
     * @return True, jos pisteitä on ja listalla on tilaa tai pisteet
     * ylittävät listan viimeisen.
     */
    public boolean paaseekoListalle(int pisteet, int koko, int varienMaara) {
        ArrayList<Sija> lista = annaLista(koko, varienMaara);
        // Zero or negative points never qualify. On a full list, equalling the last entry is not
        // enough. The size test comes first, so an empty list is never indexed.
        return pisteet > 0 && (lista.size() < pituus
                || pisteet > lista.get(lista.size() - 1).pisteet);
    }
    
    /**
     * Lisää nimen pisteineen paikalleen listalle (tasapisteissä uusi alemmaksi)
     * ja tallentaa listat heti tiedostoon.
     */
    public void lisaaListalle(int pisteet, String nimi, int koko, int varienMaara) {
        ArrayList<Sija> lista = annaLista(koko, varienMaara);
        int paikka = 0;
        // >= passes over equal scores, so a tie lands below them: adding 5 to 9,7,5 inserts at
        // index 3.
        while (paikka < lista.size() && lista.get(paikka).pisteet >= pisteet) {
            paikka++;
        }
        lista.add(paikka, new Sija(pisteet, nimi));
        // Adding does not check paaseekoListalle, so a low score may be inserted here and removed
        // again.
        while (lista.size() > pituus) {
            lista.remove(lista.size() - 1);
        }
        tallenna();
    }
    
    /**
     * Palauttaa listan sijan (1:stä alkaen) nimen ja pisteet, tai tyhjän
     * merkkijonon tyhjälle sijalle.
     */
    public String annaListanSija(int sija, int koko, int varienMaara) {
        ArrayList<Sija> lista = annaLista(koko, varienMaara);
        if (sija > lista.size()) {
            return "";
        }
        // For example " Aino   5". sija must be at least 1.
        return " " + lista.get(sija - 1).nimi + "   " + lista.get(sija - 1).pisteet;
    }
    
    // Kirjoittaa kaikki listat tiedostoon.
    private void tallenna() {
        ArrayList<String> rivit = new ArrayList<>();
        for (String avain : listat.keySet()) {
            for (Sija s : listat.get(avain)) {
                rivit.add(avain + ";" + s.pisteet + ";" + s.nimi);
            }
        }
        try {
            // The whole file is rewritten each time. Lists come out in HashMap order, but each
            // keeps its sorted order.
            Files.write(Paths.get(tiedosto), rivit, StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("Ennätyksiä ei voitu tallentaa: " + e.getMessage());
        }
    }
}
