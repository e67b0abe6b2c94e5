/*
 * Drives FiveOrMore through its own mouse and key handler methods and its paint method, rendering
 * into a 305x405 image, and checks results by reading private fields of the game, its Pelilauta
 * and its Nappula buttons through reflection. Each test starts with the records file deleted and a
 * new game. Positions are set up by writing straight into the board's own int array, where 0 is an
 * empty cell and a positive value is a ball colour. Buttons are hit by pixel: new game (50,312),
 * give up (125,312), records (250,312), settings (60,347), language (120,347).
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

/**
 * Pelin tehtävät FiveOrMoren omien käsittelijöiden kautta, kuten ikkuna ne kutsuu.
 */
public class FiveOrMoreTest {
	
	private FiveOrMore peli;
	
	@Before
	public void alusta() {
		new File("FiveOrMore.records").delete();
		// Kuten main: musta tausta, ikkunan kokoinen paneeli.
		peli = new FiveOrMore();
		peli.setBackground(Color.BLACK);
		peli.setSize(305, 405);
	}
	
	// Yksityisen kentän luku ja asetus.
	private static Object kentta(Object olio, String nimi) throws Exception {
		// getDeclaredField sees only fields declared on the object's own class; setAccessible
		// opens private ones to get and set.
		Field f = olio.getClass().getDeclaredField(nimi);
		f.setAccessible(true);
		return f.get(olio);
	}
	
	private static void aseta(Object olio, String nimi, Object arvo) throws Exception {
		Field f = olio.getClass().getDeclaredField(nimi);
		f.setAccessible(true);
		f.set(olio, arvo);
	}
	
	private Pelilauta lauta() throws Exception {
		return (Pelilauta) kentta(peli, "pelilauta");
	}
	
	// Tyhjentää laudan ja palauttaa sen taulukon.
	private int[][] tyhjaAlusta() throws Exception {
		// Reflection hands back the board's own array, so clearing it here empties the live board,
		// and later writes by the caller place balls on it.
		int[][] alusta = (int[][]) kentta(lauta(), "alusta");
		for (int[] sarake : alusta) {
			java.util.Arrays.fill(sarake, 0);
		}
		return alusta;
	}
	
	private static int kuulia(int[][] alusta) {
		int maara = 0;
		for (int[] sarake : alusta) {
			for (int ruutu : sarake) {
				if (ruutu > 0) {
					maara++;
				}
			}
		}
		return maara;
	}
	
	private BufferedImage piirra() {
		BufferedImage kuva = new BufferedImage(305, 405, BufferedImage.TYPE_INT_RGB);
		peli.paint(kuva.createGraphics());
		return kuva;
	}
	
	// Painallus ja vapautus samassa kohdassa.
	private void klikkaa(int x, int y) {
		peli.mousePressed(new MouseEvent(peli, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
		peli.mouseReleased(new MouseEvent(peli, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false));
	}
	
	// Ruudun (sarake, rivi) keskikohta 9x9-laudalla.
	private void klikkaaRuutua(int sarake, int rivi) {
		// Cell i lies at 30 + 30 * i, so column 4, row 4 is the point (150, 150).
		klikkaa(30 + 30 * sarake, 30 + 30 * rivi);
	}
	
	private void nappain(int koodi, char merkki) {
		peli.keyPressed(new KeyEvent(peli, KeyEvent.KEY_PRESSED, 0, 0, koodi, merkki));
	}
	
	private void kirjoita(String merkit) {
		for (char c : merkit.toCharArray()) {
			// Newline becomes VK_ENTER; every other character gets its extended key code, and the
			// character itself also travels as the key char.
			nappain(c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(c), c);
		}
	}
	
	private String nappulanTeksti(String nimi) throws Exception {
		return ((Nappula) kentta(peli, nimi)).annaNappulanTeksti();
	}
	
	// Nappula on aktiivinen, jos se vastaa painallukseen keskeltään.
	private boolean aktiivinen(String nimi, int x, int y) throws Exception {
		return !((Nappula) kentta(peli, nimi)).painettiinkoNappulaa(x, y).isEmpty();
	}
	
	// Täyttää laudan väreillä 2..8 niin, ettei vierekkäin ole samaa väriä.
	private int[][] taysiAlusta() throws Exception {
		int[][] alusta = tyhjaAlusta();
		for (int x = 0; x < 9; x++) {
			for (int y = 0; y < 9; y++) {
				// Neighbouring values differ by 1 across, 3 down and 4 or 2 diagonally, all
				// nonzero mod 7, so no two touching cells match; (0,0) is 2, (1,0) is 3, (0,1) is
				// 5.
				alusta[x][y] = 2 + (x + 3 * y) % 7;
			}
		}
		return alusta;
	}
	
	@Test
	public void kaynnistysPiirtaaLaudanKolmellaKuulalla() throws Exception {
		BufferedImage kuva = piirra();
		int[][] alusta = (int[][]) kentta(lauta(), "alusta");
		Color[] varit = (Color[]) kentta(lauta(), "varit");
		
		assertEquals(9, alusta.length);
		assertEquals(3, kuulia(alusta));
		assertEquals(0, lauta().annaPisteet());
		assertEquals("Uusi peli", nappulanTeksti("uusiPeli"));
		assertEquals("Eng", nappulanTeksti("kieli"));
		for (int x = 0; x < 9; x++) {
			for (int y = 0; y < 9; y++) {
				if (alusta[x][y] > 0) {
					assertEquals(varit[alusta[x][y] - 1].getRGB(), kuva.getRGB(30 + 30 * x, 30 + 30 * y));
				}
			}
		}
	}
	
	@Test
	public void hiiriValitseeJaSiirtaaKuulanVapaataReittia() throws Exception {
		int[][] alusta = tyhjaAlusta();
		alusta[0][0] = 1;
		// Ruutu (4,4) on suljettu joka suunnasta.
		alusta[3][4] = 2; alusta[5][4] = 3; alusta[4][3] = 4; alusta[4][5] = 5;
		piirra();
		
		// Hovering at (240, 240), the centre of cell (7, 7), is expected to tint that cell, read
		// at a point inside it.
		peli.mouseMoved(new MouseEvent(peli, MouseEvent.MOUSE_MOVED, 0, 0, 240, 240, 0, false));
		assertEquals(new Color(70, 35, 0).getRGB(), piirra().getRGB(230, 230));
		
		klikkaaRuutua(0, 0);
		assertTrue((Boolean) kentta(lauta(), "kuulaValittu"));
		// A white mark is expected just above the centre of the selected cell.
		assertEquals(Color.WHITE.getRGB(), piirra().getRGB(30, 20));
		klikkaaRuutua(4, 4);
		assertEquals(0, alusta[4][4]);
		assertEquals(1, alusta[0][0]);
		
		// The reachable target takes the ball; five balls plus three new ones are expected after a
		// move that forms no line.
		klikkaaRuutua(8, 2);
		assertEquals(1, alusta[8][2]);
		assertEquals(5 + 3, kuulia(alusta));
	}
	
	@Test
	public void nappaimistoValitseeRivinJaSarakkeenMukaan() throws Exception {
		int[][] alusta = tyhjaAlusta();
		alusta[0][0] = 1;
		
		// a1 selects the ball at (0, 0); after the rejected inputs, i9 moves it to the far corner.
		kirjoita("a1\n");
		// Laudan ulkopuoliset kirjain ja luku eivät kelpaa.
		kirjoita("j9\n");
		kirjoita("i10\n");
		assertEquals(1, kuulia(alusta));
		assertEquals(1, alusta[0][0]);
		
		kirjoita("i9\n");
		assertEquals(1, alusta[8][8]);
		assertEquals(1 + 3, kuulia(alusta));
		
		// Rivin kirjain on rivi, luku sarake: b3 on ruutu (2,1).
		alusta = tyhjaAlusta();
		alusta[2][1] = 1;
		kirjoita("b3\nc3\n");
		assertEquals(1, alusta[2][2]);
	}
	
	@Test
	public void suoratKatoavatJaPisteytyvat() throws Exception {
		// {x, y} neljälle kuulalle, siirrettävän kuulan lähtö ja kohde.
		int[][][] suorat = {
			{{0, 4}, {1, 4}, {2, 4}, {3, 4}, {4, 0}, {4, 4}},	// rivi
			{{2, 0}, {2, 1}, {2, 2}, {2, 3}, {8, 8}, {2, 4}},	// sarake
			{{0, 8}, {1, 7}, {2, 6}, {3, 5}, {8, 0}, {4, 4}},	// pitkä nouseva
			{{1, 8}, {2, 7}, {3, 6}, {4, 5}, {8, 0}, {5, 4}},	// nouseva
			{{0, 0}, {1, 1}, {2, 2}, {3, 3}, {8, 8}, {4, 4}},	// laskeva
		};
		for (int[][] suora : suorat) {
			int[][] alusta = tyhjaAlusta();
			aseta(lauta(), "pisteet", 0);
			// Index 4 is the ball to move, given the same colour so that the move completes the
			// line.
			for (int i = 0; i < 5; i++) {
				alusta[suora[i][0]][suora[i][1]] = 3;
			}
			// valitseRuutu takes the row first, so the x and y of each pair are swapped here.
			lauta().valitseRuutu(suora[4][1], suora[4][0]);
			lauta().valitseRuutu(suora[5][1], suora[5][0]);
			assertEquals(5, lauta().annaPisteet());
			assertEquals(0, kuulia(alusta));
		}
		
		// Kuuden suora: 6 + 2 pistettä.
		int[][] alusta = tyhjaAlusta();
		aseta(lauta(), "pisteet", 0);
		for (int x : new int[] {0, 1, 2, 4, 5}) {
			alusta[x][6] = 2;
		}
		alusta[3][0] = 2;
		// The ball at (3, 0) fills the gap at (3, 6), giving six in a row.
		lauta().valitseRuutu(0, 3);
		lauta().valitseRuutu(6, 3);
		assertEquals(8, lauta().annaPisteet());
		assertEquals(0, kuulia(alusta));
	}
	
	@Test
	public void pudotettujenKuulienSuoraPisteytyy() throws Exception {
		int[][] alusta = taysiAlusta();
		// Yhden värin neljä kuulaa; kolmesta tyhjästä yksi on niiden jatkona.
		for (int x = 0; x < 4; x++) {
			alusta[x][0] = 1;
		}
		// The three holes are (4, 0), which extends the four, and (7, 8) and (8, 8); with one
		// colour the test expects the dropped balls to match and complete five.
		alusta[4][0] = 0; alusta[7][8] = 0; alusta[8][8] = 0;
		aseta(lauta(), "varienMaara", 1);
		
		lauta().tiputaKolme();
		assertEquals(5, lauta().annaPisteet());
		assertFalse(lauta().onkoPeliLoppu());
	}
	
	@Test
	public void taysiLautaPaattaaPelinJaEnnatysTallentuu() throws Exception {
		int[][] alusta = taysiAlusta();
		alusta[1][0] = 0; alusta[2][0] = 0; alusta[3][0] = 0;
		aseta(lauta(), "pisteet", 7);
		
		// Moving (0, 0) into (1, 0) forms no line, and the three new balls are expected to take
		// the three remaining holes, filling the board.
		klikkaaRuutua(0, 0);
		klikkaaRuutua(1, 0);
		assertTrue(lauta().onkoPeliLoppu());
		piirra();
		assertTrue(lauta().halutaankoNimi());
		
		// n kirjoittuu nimeen eikä aloita uutta peliä.
		kirjoita("Änn x");
		// Backspace removes the x, so the saved name becomes Änn y.
		nappain(KeyEvent.VK_BACK_SPACE, '\b');
		kirjoita("y\n");
		assertFalse(lauta().halutaankoNimi());
		assertFalse(aktiivinen("luovuta", 125, 312));
		
		// The score is expected under size 9 and 7 colours, the defaults of a new game.
		Ennatyslistat listat = new Ennatyslistat("FiveOrMore.records", 10);
		assertEquals(" Änn y   7", listat.annaListanSija(1, 9, 7));
	}
	
	@Test
	public void luovutusKysyyNimenVainListalleYltavalla() throws Exception {
		piirra();
		// Giving up is expected to end the game at once and then leave the button inactive.
		klikkaa(125, 312);
		assertTrue(lauta().onkoPeliLoppu());
		assertFalse(aktiivinen("luovuta", 125, 312));
		piirra();
		// Nollalla pisteellä näytetään lista nimeä kysymättä.
		assertFalse(lauta().halutaankoNimi());
		assertTrue((Boolean) kentta(lauta(), "nimiAnnettu"));
		
		// With no prompt open, n starts a new game; giving up with three points then gives a
		// qualifying score.
		kirjoita("n");
		aseta(lauta(), "pisteet", 3);
		piirra();
		klikkaa(125, 312);
		piirra();
		assertTrue(lauta().halutaankoNimi());
		// Tyhjä nimi ei tallennu.
		kirjoita("\n");
		assertFalse(lauta().halutaankoNimi());
		// The file was deleted in setup, so its absence shows that nothing was written.
		assertFalse(new File("FiveOrMore.records").exists());
	}
	
	@Test
	public void ennatyslistaAvautuuJaSulkeutuu() throws Exception {
		int[][] alusta = tyhjaAlusta();
		alusta[4][4] = 1;
		assertNotEquals(Color.BLACK.getRGB(), piirra().getRGB(150, 150));
		
		klikkaa(250, 312);
		assertEquals("Lista pois", nappulanTeksti("ennatys"));
		// While the list is open, the new game button is expected not to respond.
		assertFalse(aktiivinen("uusiPeli", 50, 312));
		// Lista peittää laudan.
		assertEquals(Color.BLACK.getRGB(), piirra().getRGB(150, 150));
		// Laudan klikkaus ei valitse kuulaa listan ollessa auki.
		klikkaaRuutua(4, 4);
		assertFalse((Boolean) kentta(lauta(), "kuulaValittu"));
		
		klikkaa(250, 312);
		assertEquals("Ennätyslista", nappulanTeksti("ennatys"));
		assertTrue(aktiivinen("uusiPeli", 50, 312));
		assertNotEquals(Color.BLACK.getRGB(), piirra().getRGB(150, 150));
	}
	
	@Test
	public void asetuksetMuuttavatSeuraavanPelin() throws Exception {
		piirra();
		klikkaa(60, 347);
		assertEquals("Palaa peliin", nappulanTeksti("asetukset"));
		// After three up presses, the preview is expected to show nine swatches, with swatch i
		// read at (67, 117 + 12 * i).
		nappain(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
		nappain(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
		nappain(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
		
		// Yhdeksän värin esikatselu pelin väreissä.
		BufferedImage kuva = piirra();
		Color[] varit = (Color[]) kentta(lauta(), "varit");
		for (int i = 0; i < 9; i++) {
			assertEquals(varit[i].getRGB(), kuva.getRGB(67, 112 + 12 * i + 5));
		}
		
		// This key sequence is expected to choose a 6-cell board with 2 colours.
		for (int i = 0; i < 8; i++) {
			nappain(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		}
		for (int i = 0; i < 5; i++) {
			nappain(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
		}
		nappain(KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
		// The running board keeps size 9; the chosen settings show only in the game started below.
		assertEquals(9, lauta().annaRuudukonKoko());
		
		klikkaa(60, 347);
		assertEquals("Asetukset", nappulanTeksti("asetukset"));
		klikkaa(50, 312);
		assertEquals(6, lauta().annaRuudukonKoko());
		assertEquals(2, kentta(lauta(), "varienMaara"));
	}
	
	@Test
	public void uusiPeliNappulastaJaNappaimesta() throws Exception {
		piirra();
		aseta(lauta(), "pisteet", 5);
		Pelilauta vanha = lauta();
		klikkaa(50, 312);
		// A new game replaces the Pelilauta object, which the identity check detects.
		assertNotSame(vanha, lauta());
		assertEquals(0, lauta().annaPisteet());
		
		aseta(lauta(), "pisteet", 5);
		kirjoita("n");
		assertEquals(0, lauta().annaPisteet());
		assertEquals(3, kuulia((int[][]) kentta(lauta(), "alusta")));
		
		// Piilotettu nappula ei vastaa painallukseen.
		vanha = lauta();
		((Nappula) kentta(peli, "uusiPeli")).muutaNappulanNakyvyys(false);
		klikkaa(50, 312);
		assertSame(vanha, lauta());
	}
	
	@Test
	public void kieliVaihtuuEdestakaisin() throws Exception {
		piirra();
		// The language button is expected to switch every button label and the word lookup of
		// kaivaSana, and a second press switches them back.
		klikkaa(120, 347);
		assertEquals("New game", nappulanTeksti("uusiPeli"));
		assertEquals("Give up", nappulanTeksti("luovuta"));
		assertEquals("Records", nappulanTeksti("ennatys"));
		assertEquals("Preferences", nappulanTeksti("asetukset"));
		assertEquals("Fin", nappulanTeksti("kieli"));
		assertEquals("Points", peli.kaivaSana("pisteet"));
		
		klikkaa(120, 347);
		assertEquals("Uusi peli", nappulanTeksti("uusiPeli"));
		assertEquals("Eng", nappulanTeksti("kieli"));
	}
}
