/*
 * Checks Ennatyslistat against temporary files: scores are added, a second instance rereads the
 * same file, and the checks cover order, the length cap, tie placement, skipped bad lines,
 * separate lists per key and the rule for getting onto a list.
 */
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/**
 * Ennätyslistojen säännöt: järjestys, pituus, listalle pääsy ja tallennus.
 */
public class EnnatyslistatTest {
	
	@Test
	public void listaJarjestyyJaSailyyTiedostossa() throws Exception {
		File tiedosto = File.createTempFile("ennatykset", ".records");
		// Deleting the fresh temp file makes the constructor start with empty lists.
		tiedosto.delete();
		Ennatyslistat listat = new Ennatyslistat(tiedosto.getPath(), 3);
		listat.lisaaListalle(5, "Aino", 9, 7);
		// The split limit of 4 keeps the semicolon inside the name when the file is reread.
		listat.lisaaListalle(9, "Bertta; ä", 9, 7);
		// Traced with length 3: after Daavid the list is 9, 7, 5 Aino, 5 Cecilia, and the trim
		// drops Cecilia.
		listat.lisaaListalle(5, "Cecilia", 9, 7);
		listat.lisaaListalle(7, "Daavid", 9, 7);
		
		// Tyhjä, vajaa tai virheellinen rivi ohitetaan.
		java.nio.file.Files.write(tiedosto.toPath(), "\n9;7\n9;7;x;Eemeli\n".getBytes(),
				java.nio.file.StandardOpenOption.APPEND);
		// Uusi tasapiste jää alemmaksi ja putoaa pois täydeltä listalta.
		listat = new Ennatyslistat(tiedosto.getPath(), 3);
		assertEquals(" Bertta; ä   9", listat.annaListanSija(1, 9, 7));
		assertEquals(" Daavid   7", listat.annaListanSija(2, 9, 7));
		assertEquals(" Aino   5", listat.annaListanSija(3, 9, 7));
		assertEquals("", listat.annaListanSija(4, 9, 7));
		// Koolla ja värien määrällä on omat listansa.
		assertEquals("", listat.annaListanSija(1, 9, 6));
		assertEquals("", listat.annaListanSija(1, 8, 7));
		tiedosto.delete();
	}
	
	@Test
	public void listallePaasyVaatiiPisteetJaTilaaTaiParemman() throws Exception {
		File tiedosto = File.createTempFile("ennatykset", ".records");
		tiedosto.delete();
		Ennatyslistat listat = new Ennatyslistat(tiedosto.getPath(), 2);
		assertFalse(listat.paaseekoListalle(0, 9, 7));
		assertTrue(listat.paaseekoListalle(1, 9, 7));
		
		listat.lisaaListalle(4, "Aino", 9, 7);
		listat.lisaaListalle(6, "Bertta", 9, 7);
		// The full list is 6, 4; a tie with the last score does not qualify.
		assertFalse(listat.paaseekoListalle(4, 9, 7));
		assertTrue(listat.paaseekoListalle(5, 9, 7));
		assertTrue(listat.paaseekoListalle(1, 9, 6));
		tiedosto.delete();
	}
}
