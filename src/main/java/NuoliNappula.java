/*
 * Draws a triangular arrow button that points up, right, down or left inside a 16 by 16 box, whose
 * top-left corner is fixed at construction, and returns its text when a point inside the triangle
 * is clicked. The constructors compute both triangles once: corner offsets are set relative to the
 * box, shifted to window coordinates and then wrapped in Polygon objects. Drawing paints the outer
 * triangle white and a smaller dark triangle over it, which leaves a white border. Hit testing
 * uses the outer polygon, and the active and visible flags gate both drawing and clicks.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

public class NuoliNappula implements ValittavaNappula {
	
	//Tämä nappula on kolmionmuotoinen nappula, jolla määritellään suuntaa
	
	//Suuntakulma asteina (0 osoittaa ylös, 90 oikealle, 180 alas, 270 vasemmalle)
	private int suuntakulma;
	//Indeksit 0 ja 1 ovat kolmion kannan kulmat, indeksi 2 on kärki
	private int[] axat = new int[3];
	private int[] yyt = new int[3];
	private int[] sisemmatAxat = new int[3];
	private int[] sisemmatYyt = new int[3];
	/**
	 * Built from the already shifted arrays, so its points are window coordinates.
	 */
	private Polygon kolmio;
	private Polygon sisempiKolmio;
	
	//Käytän tätä määrittämään kolmion kokoa
	private int nuolenPuolileveys = 8;
	private int nuolenPituus = 8;
	private int ulkonevanSaikeenOsuus = 15; //Sanoo sen mikä osuus nuolen ylä/alaosan pituudesta
											// on alempaa kuin nuolen kärki
	
	private int xVasen; private int yYla;
	
	/**
	 * The three-argument constructor keeps this empty, so a hit then returns the same empty string
	 * as a miss.
	 */
	private String teksti = "";
	private boolean aktiivisuus = true;
	private boolean nakyva = true;
	
	//Konstruktorit
	public NuoliNappula(int suuntakulma, int xVasen, int yYla) {
		this.suuntakulma = suuntakulma;
		this.xVasen = xVasen; this.yYla = yYla;
		
		this.luoKolmiot();
	}
	public NuoliNappula(int suuntakulma, int xVasen, int yYla, String teksti) {
		this.suuntakulma = suuntakulma;
		this.xVasen = xVasen; this.yYla = yYla;
		this.teksti = teksti;
		
		this.luoKolmiot();
	}
	
	private void luoKolmiot() {
		//Ulommat
		this.luoKoordinaatitKulmille();
		// The shift has to come before the Polygon is created, because the polygon is built from
		// the arrays as they stand at that moment.
		this.siirraKoordinaatitOikeisiinPaikkoihinIkkunassa();
		this.viimeisteleMonikulmio();
		//Sisemmät
		this.luoKoordinaatitSisemmilleKulmille();
		this.siirraSisemmatKoordinaatitOikeisiinPaikkoihinIkkunassa();
		this.viimeisteleSisempiMonikulmio();
	}
	
	private void luoKoordinaatitKulmille() {
		// Only 0, 90, 180 and 270 set the corners; any other angle leaves all three at zero, so
		// the triangle collapses onto the box's corner.
		if (suuntakulma == 0 | suuntakulma == 180) {
			//Kulmat
			this.axat[0] = 0; this.yyt[0] = nuolenPituus;
			this.axat[1] = nuolenPuolileveys*2; this.yyt[1] = nuolenPituus;
			// suuntakulma/180 is 0 for up and 1 for down, so the tip lands at y 0 above the base
			// or at y 16 below it.
			this.axat[2] = nuolenPuolileveys; this.yyt[2] = (suuntakulma/180)*nuolenPituus*2;
		} else if(suuntakulma == 90 | suuntakulma == 270) {
			this.axat[0] = nuolenPituus; this.yyt[0] = 0;
			this.axat[1] = nuolenPituus; this.yyt[1] = nuolenPuolileveys*2;
			// (suuntakulma-90)/90 is 0 for right and 2 for left, which puts the tip at x 16 or at
			// x 0.
			this.axat[2] = nuolenPituus*(2-(suuntakulma-90)/90); this.yyt[2] = nuolenPuolileveys;
		}
	}
	
	private void luoKoordinaatitSisemmilleKulmille() {
		if (suuntakulma == 0 | suuntakulma == 180) {
			//Kulmat
			//Kannan kulmat 4px sisäänpäin
			this.sisemmatAxat[0] = 4; 
			// (suuntakulma-90)/90 is -1 for up and 1 for down, which moves the inner base 1 px
			// towards the tip; its corners sit 4 px in from the outer ones.
			this.sisemmatYyt[0] = nuolenPituus+(suuntakulma-90)/90;
			this.sisemmatAxat[1] = nuolenPuolileveys*2-4; 
			this.sisemmatYyt[1] = nuolenPituus+(suuntakulma-90)/90;
			this.sisemmatAxat[2] = nuolenPuolileveys;
			// (suuntakulma-90)/30 is -3 or 3 and pulls the tip 3 px back: up gives y 3 and down
			// gives 16-3 = 13.
			this.sisemmatYyt[2] = (suuntakulma/180)*nuolenPituus*2-(suuntakulma-90)/30;
		} else if(suuntakulma == 90 | suuntakulma == 270) {
			// For right, (90-180)/90 = -1 gives a base at x 9; for left, 1 gives x 7.
			this.sisemmatAxat[0] = nuolenPituus-(suuntakulma-180)/90;
			this.sisemmatYyt[0] = 4;
			this.sisemmatAxat[1] = nuolenPituus-(suuntakulma-180)/90;
			this.sisemmatYyt[1] = nuolenPuolileveys*2-4;
			// The tip becomes 16-3 = 13 for right and 0+3 = 3 for left.
			this.sisemmatAxat[2] = nuolenPituus*(2-(suuntakulma-90)/90)+(suuntakulma-180)/30;
			this.sisemmatYyt[2] = nuolenPuolileveys;
		}
	}
	
	private void siirraKoordinaatitOikeisiinPaikkoihinIkkunassa() {
		for (int i = 0; i < 3; i++) {
			// Adding the box's top-left corner turns the offsets into window coordinates.
			this.axat[i] += this.xVasen;
			this.yyt[i] += this.yYla;
		}
	}
	
	private void siirraSisemmatKoordinaatitOikeisiinPaikkoihinIkkunassa() {
		for (int i = 0; i < 3; i++) {
			this.sisemmatAxat[i] += this.xVasen;
			this.sisemmatYyt[i] += this.yYla;
		}
	}
	
	private void viimeisteleMonikulmio() {
		this.kolmio = new Polygon(this.axat, this.yyt, 3);
	}
	
	private void viimeisteleSisempiMonikulmio() {
		this.sisempiKolmio = new Polygon(this.sisemmatAxat, this.sisemmatYyt, 3);
	}
	
	@Override
	public String annaNappulanTeksti() { return this.teksti; }
	
	@Override
	public boolean onkoNappulanTeksti(String teksti) {
		if (teksti.equals(this.teksti)) {
			return true;
		}
		return false;
	}
	
	//Muutaja
	@Override
	public void muutaNappulanTeksti(String teksti) {	
		this.teksti = teksti;
	
	}
	
	@Override
	public void muutaNappulanAktiivisuus(boolean aktiivisuus) {
		
		this.aktiivisuus = aktiivisuus;
		
	}
	
	@Override
	public void muutaNappulanNakyvyys(boolean nakyva) {
		
		this.nakyva = nakyva;
		
	}
	
	//Piirtäjä
	public void piirraNappula(Graphics g) {
		if (this.nakyva) {
			//Valkoinen ulompi kolmio reunaksi, tumma sisempi kolmio sen päälle
			g.setColor(Color.WHITE);
			// The inner triangle painted next covers all of this except the outer edges, which
			// form the border.
			g.fillPolygon(this.kolmio);
			
			g.setColor(Color.DARK_GRAY);
			g.fillPolygon(this.sisempiKolmio);
		}
	}
	
	private void piirraNappulanSisus(Graphics g) {
		g.setColor(Color.DARK_GRAY);
		g.fillPolygon(this.kolmio);
	}
	
	@SuppressWarnings("unused")
	private void piirraNappulanAariviivat(Graphics g) {
		g.setColor(Color.WHITE);
		g.drawLine(
				((this.axat[0] - this.axat[2])*ulkonevanSaikeenOsuus)/100 + this.axat[0],
				((this.yyt[0] - this.yyt[2])*ulkonevanSaikeenOsuus)/100 + this.yyt[0],
				this.axat[2],
				this.yyt[2]);
		g.drawLine(
				((this.axat[0] - this.axat[2])*ulkonevanSaikeenOsuus)/100 + this.axat[0],
				((this.yyt[0] - this.yyt[2])*ulkonevanSaikeenOsuus)/100 + this.yyt[0]+1,
				this.axat[2],
				this.yyt[2]+1);
		g.drawLine(
				((this.axat[0] - this.axat[2])*ulkonevanSaikeenOsuus)/100 + this.axat[0],
				((this.yyt[0] - this.yyt[2])*ulkonevanSaikeenOsuus)/100 + this.yyt[0]-1,
				this.axat[2],
				this.yyt[2]-1);
				
		g.drawLine(
				((this.axat[1] - this.axat[2])*ulkonevanSaikeenOsuus)/100 + this.axat[1],
				((this.yyt[1] - this.yyt[2])*ulkonevanSaikeenOsuus)/100 + this.yyt[1],
				this.axat[2],
				this.yyt[2]);
		g.drawLine(
				((this.axat[1] - this.axat[2])*ulkonevanSaikeenOsuus)/100 + this.axat[1],
				((this.yyt[1] - this.yyt[2])*ulkonevanSaikeenOsuus)/100 + this.yyt[1]+1,
				this.axat[2],
				this.yyt[2]+1);
		g.drawLine(
				((this.axat[1] - this.axat[2])*ulkonevanSaikeenOsuus)/100 + this.axat[1],
				((this.yyt[1] - this.yyt[2])*ulkonevanSaikeenOsuus)/100 + this.yyt[1]-1,
				this.axat[2],
				this.yyt[2]-1);
				
		g.drawLine(this.axat[0], this.yyt[0], this.axat[1], this.yyt[1]);
	}
	
	@Override
	public String painettiinkoNappulaa(int x, int y) {
		// An inactive or hidden arrow never reports a hit.
		if (!this.aktiivisuus | !this.nakyva) {
			return "";
		}
		// Tested against the outer triangle, so a click on the white border also counts.
		if (this.kolmio.contains(x, y)) {
			return this.teksti;
		}
		return "";
	}
}
