/*
 * Tests load turtle programs into a 700x700 Platno, render them with getObrazek and check pixel
 * colours at points on or off the expected path. They cover drawing a whole program, step-by-step
 * replay with the last stroke highlighted red, and single drawing rules.
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

/*
 * Testy plátna tak, jak ho používá ZelvaciForm: střed je (350,350), želva míří nahoru
 */
public class PlatnoTest {

    private static final int BILA = 0xFFFFFF;
    private static final int CERNA = 0x000000;
    private static final int MODRA = 0x0000FF;
    private static final int CERVENA = 0xFF0000;

    //Čtverec o straně 100: (350,350) -> (350,250) -> (450,250) -> (450,350) -> zpět
    private static final String CTVEREC = "pen(3)color(0,0,255)repeat(4){forward(100)right(90)}";

    private Platno platno(String prg){
        Platno platno = new Platno();
        platno.setSize(700, 700);
        platno.nacistProgram(prg);
        return platno;
    }

    private int barva(BufferedImage img, int x, int y){
        // getRGB returns ARGB, so masking drops alpha and opaque blue compares equal to MODRA.
        return img.getRGB(x, y) & 0xFFFFFF;
    }

    @Test
    public void nakresliCelyProgram(){
        Platno platno = platno(CTVEREC);
        // With zero steps the whole square appears blue, while (400,300) inside and (300,300)
        // outside stay white.
        platno.setPocetTahu(0);
        BufferedImage img = platno.getObrazek();
        assertEquals(MODRA, barva(img, 350, 300));
        assertEquals(MODRA, barva(img, 400, 250));
        assertEquals(MODRA, barva(img, 450, 300));
        assertEquals(MODRA, barva(img, 400, 350));
        assertEquals(BILA, barva(img, 400, 300));
        assertEquals(BILA, barva(img, 300, 300));
    }

    @Test
    public void televizniPrenosKresliPosledniTahCervene(){
        Platno platno = platno(CTVEREC);
        // At one highlighted step only the first edge, (350,350) to (350,250), is drawn, in red.
        platno.setPocetTahu(1);
        platno.zviraznitPosledniTah(true);
        BufferedImage img = platno.getObrazek();
        assertEquals(CERVENA, barva(img, 350, 300));
        assertEquals(BILA, barva(img, 400, 250));

        // At step two the first edge turns blue and the second, (350,250) to (450,250), is red.
        platno.vpred();
        img = platno.getObrazek();
        assertEquals(MODRA, barva(img, 350, 300));
        assertEquals(CERVENA, barva(img, 400, 250));

        // Two steps back from step two give the same picture as step one.
        platno.vzad();
        platno.vzad();
        img = platno.getObrazek();
        assertEquals(CERVENA, barva(img, 350, 300));
        assertEquals(BILA, barva(img, 400, 250));
    }

    @Test
    public void pravidlaKresleni(){
        //pen(0) želvu posune, ale nekreslí
        BufferedImage img = platno("pen(0)forward(50)pen(3)forward(50)").getObrazek();
        // pen(0) moves the turtle to (350,300) unseen, then pen(3) draws up to (350,250).
        assertEquals(BILA, barva(img, 350, 325));
        assertEquals(CERNA, barva(img, 350, 275));

        //left otáčí opačně než right
        img = platno("pen(3)left(90)forward(100)").getObrazek();
        // left(90) sends the turtle to (250,350), not (450,350).
        assertEquals(CERNA, barva(img, 300, 350));
        assertEquals(BILA, barva(img, 400, 350));

        //if(0) se přeskočí, if(1) se vykoná
        img = platno("pen(3)if(0){forward(100)}right(90)if(1){forward(100)}").getObrazek();
        // if(0) skips the upward line; if(1) draws right to (450,350).
        assertEquals(BILA, barva(img, 350, 300));
        assertEquals(CERNA, barva(img, 400, 350));

        //neznámá instrukce se přeskočí a zbytek se nakreslí
        img = platno("pen(3)skok(10)forward(100)").getObrazek();
        // The unknown skok(10) is skipped and forward(100) still draws upward.
        assertEquals(CERNA, barva(img, 350, 300));
    }
}
