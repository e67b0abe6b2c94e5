/*
 * Draws a fixed-height rectangular text button through java.awt Graphics and returns its text when
 * a mouse point falls on it. piirraNappula stores the position it was last drawn at, and
 * painettiinkoNappulaa tests clicks against that stored rectangle, so a button has to be drawn
 * before it can be hit. The active and visible flags change the colours, hide the button and turn
 * hit testing off.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class Nappula implements ValittavaNappula {
	
	private int leveys;
	private int korkeus = 24;
	
	/**
	 * Top-left corner from the latest visible draw; both stay 0 until the first one.
	 */
	private int x;
	private int y;
	
	private String teksti;
	private boolean aktiivisuus = true;
	private boolean nakyva = true;
	
	//Konstruktori
	public Nappula(int leveys, String teksti) {
		this.leveys = leveys;
		
		this.teksti = teksti;
	}
	
	@Override
	public String annaNappulanTeksti() { return this.teksti; }
	
	@Override
	public boolean onkoNappulanTeksti(String teksti) {
		// Calls equals on the argument, so a null argument throws instead of returning false.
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
	public void piirraNappula(Graphics g, int x, int y) {
		if (this.nakyva) {
			// Saved only while visible, so a hidden button keeps its old hit area.
			this.x = x; this.y = y;
			
			//Nappulan sisus
			g.setColor(Color.DARK_GRAY);
			g.fillRect(x, y, leveys, korkeus);
			
			//Nappulan ääriviivat
			g.setColor(Color.WHITE);
			if (!this.aktiivisuus) { g.setColor(Color.GRAY); }
			//Vasen
			g.drawLine(x, y-2, x, y+korkeus+3);
			g.drawLine(x+1, y-2, x+1, y+korkeus+3);
			//Oikea
			g.drawLine(x+leveys-1, y-4, x+leveys-1, y+korkeus+2);
			g.drawLine(x+leveys, y-4, x+leveys, y+korkeus+2);
			//Yläpuoli
			g.drawLine(x-3, y, x+leveys+4, y);
			g.drawLine(x-3, y+1, x+leveys+4, y+1);
			//Alapuoli
			g.drawLine(x-2, y+korkeus-1, x+leveys+3, y+korkeus-1);
			g.drawLine(x-2, y+korkeus, x+leveys+3, y+korkeus);
			
			
			//Piirretään tekstit 'teksti' nappulaan
			Font pieni = new Font("futura", Font.PLAIN, 12);
			g.setFont(pieni);
			//pitää laskea tekstin leveys ensin
			int tekstinLeveys = this.laskeTekstinLeveys(pieni, g);
			if (!(this.aktiivisuus)) {
				g.setColor(Color.BLACK);
			}
			// Centres the text: with leveys 100 and a 40 px text it starts at x+30, and the
			// baseline sits 6 px above the bottom edge. When active, the text keeps the white
			// outline colour.
			g.drawString(teksti, x+(leveys-tekstinLeveys)/2, y+korkeus-6);
		}
	}
	
	private int laskeTekstinLeveys(Font pieni2, Graphics g) {
		int summa = 0;
        FontMetrics fm = g.getFontMetrics();
		for (int i = 0; i < teksti.length(); i++) {
			summa += fm.charWidth(teksti.charAt(i));
		}
		
		return summa;
	}
	
	@Override
	public String painettiinkoNappulaa(int hX, int hY) {
		if (!aktiivisuus | !nakyva) {
			return "";
		}
		//Hiiren osuessa nappulan alueelle palautetaan nappulan teksti
		if ((hX >= x) & (hX <= x+leveys) & (hY >= y) & (hY <= y+korkeus)) {
			return teksti;
		}
		return "";
	}
	
}
