import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.JPanel;

/**
 * Panel, na kterém se kreslí
 */
public class Platno extends JPanel{
    
    /**
     * Načte vstupní program a uloží ho do vnitřní struktury
     * @param prg vstupní program, ze kterého se bude načítat
     */
    public void nacistProgram(String prg){
        program.clear();
        //Zásobník obsahující pole se seznamy instrukcí (program a podprogramy)
        LinkedList<ArrayList<Instrukce>> podprogramy = new LinkedList<ArrayList<Instrukce>>();
        // The bottom of the stack is program itself, so top-level instructions land there.
        podprogramy.add(program);
        
        //Do buff se zapisují znaky, které po serializaci přecházejí na řetězec
        StringBuilder buff = new StringBuilder();
        //Inst je poslední instrukce
        Instrukce inst = null;
        
        // Every character other than ( ) , { } goes into the name or number being built, so
        // whitespace must already be removed. Example: "repeat(4){forward(50)right(90)}" gives one
        // repeat with parameters [4] and two sub-instructions.
        for(int i = 0; i < prg.length(); i++)
            switch(prg.charAt(i)){
                case '(':
                    //Při '(' přesunout sestavený buff do jména instrukce
                    inst = new Instrukce();
                    inst.jmeno = buff.toString();
                    buff.delete(0, buff.length());
                    break;
                case ')':
                    //Při ')' přesunout sestavený buff do parametrů a uložit instrukci
                    if(buff.length() > 0){
                        inst.parametry.add(Integer.parseInt(buff.toString()));
                        buff.delete(0, buff.length());
                    }
                    // The instruction is stored at ')', before any '{', so a following block fills
                    // the sub-list of the instruction already stored here.
                    podprogramy.getLast().add(inst);
                    break;
                case ',':
                    //Při ',' přesunout sestavený buff do parametrů
                    inst.parametry.add(Integer.parseInt(buff.toString()));
                    buff.delete(0, buff.length());
                    break;
                case '{':
                    //Při '{' vložit podinstrukce poslední instrukce na zásobník
                    podprogramy.addLast(inst.podinstrukce);
                    break;
                case '}':
                    //Při '}' podprogram vymazat ze zásobníku
                    podprogramy.removeLast();
                    break;
                default:
                    //Ostatní znaky přidat na konec buffu
                    buff.append(prg.charAt(i));
                    break;
            }
        
    }
    
    /**
     * Nastaví počet provedených tahů
     * @param pocet nastavovaný počet tahů
     */
    public void setPocetTahu(int pocet){
        pocetTahu = pocet;
    }
    
    /**
     * Posune se o tah vpřed
     */
    public void vpred(){
        pocetTahu++;
    }
    
    /**
     * Posune se o tah zpět
     */
    public void vzad(){
        // Never below 1, so stepping back never returns to 0, which means no limit.
        pocetTahu = pocetTahu > 1 ? pocetTahu - 1 : 1;
    }
    
    /**
     * Zvýrazní poslední tah barvou
     * @param zviraznit false: nabarvit jako ostatní tahy; true: nabarvit červeně
     */
    public void zviraznitPosledniTah(boolean zviraznit){
        zvirPosTah = zviraznit;
    }
    
    /**
     * Vrátí panel vykreslený do obrázku
     * @return panel vykreslený do obrázku
     */
    public BufferedImage getObrazek(){
        //Vytvořit nový bufferedImage a nastavit paint s grafikou nového bufferedImage
        BufferedImage img = new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB);
        // The image is RGB without alpha, which suits the jpg format used on save. Its 700×700
        // size matches the centre set by translate(350,350).
        paint(img.createGraphics());
        return img;
    }
    
    /**
     * Metoda vykreslí panel, respektuje nastavení z nacistProgram, setPocetTahu, vpred, vzad, zviraznitPosledniTah
     * @param g grafika, do které se kreslí
     */
    @Override
    public void paint(Graphics g) {
        
        Graphics2D g2d = (Graphics2D)g;
        //Nastavit defaultní barvu
        drawColor = Color.BLACK;
        
        //Získat šířku a výšku panelu
        int w = getWidth();
        int h = getHeight();
        
        //Vyplnit ho čistou barvou
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, w, h);
        
        //Posunout počátek souřadnic do středu a otočit o 180°
        g2d.translate(350,350);
        // After rotating by π, a positive length in forward points upwards on screen, and a
        // positive angle in right still turns clockwise.
        g2d.rotate(Math.PI);
        g2d.setColor(drawColor);
        
        // Reset on every paint, so each repaint replays the program from the start with no pen
        // until a pen instruction.
        pen = 0;
        krok = 0;
        
        //Vykonávat instrukce, dokud se nedosáhne pocetTahu (0 = bez omezení)
        for(int i = 0; i < program.size(); i++){
            // krok counts only drawn forward moves. A negative pocetTahu draws nothing, because
            // krok starts at 0.
            if(!(pocetTahu == 0 || krok < pocetTahu))break;
            vykonejInstrukci(g2d, program.get(i));
        }
        
    }
    
    /**
     * Kresli jednu radku programu
     * @param g2d grafika, do ktere kreslime
     * @param inst instrukce, kterou kreslime
     */
    private void vykonejInstrukci(Graphics2D g2d, Instrukce inst){
        //Pokud instrukce rovna "forward", nakreslit čáru o délce 1. argumentu
        if(inst.jmeno.equals("forward")){
            // With pen 0 or less the turtle still moves, but the move is neither drawn nor
            // counted.
            if(pen > 0){
                krok++;
                // Only the move whose number equals pocetTahu is highlighted. Once pocetTahu
                // exceeds the number of drawable moves, nothing is red.
                if(zvirPosTah && krok == pocetTahu){
                    g2d.setColor(Color.RED);
                    //Nakreslit čáru
                    g2d.drawLine(0, 0, 0, inst.parametry.get(0));
                    //Nakreslit malou vodorovnou čáru na konci
                    g2d.drawLine(-10, inst.parametry.get(0), 10, inst.parametry.get(0));
                    //Nakreslit zubáče na koncích horní malé čáry
                    g2d.drawLine(-10, inst.parametry.get(0)-10, 0, inst.parametry.get(0));
                    // Arrow barbs: with length 50 they run from (-10, 40) and (10, 40) to the end
                    // point (0, 50).
                    g2d.drawLine(10, inst.parametry.get(0)-10, 0, inst.parametry.get(0));
                    g2d.setColor(drawColor);
                }else
                    //Nakreslit čáru
                    g2d.drawLine(0, 0, 0, inst.parametry.get(0));
            }
            //K aktuálnímu bodu přičíst vzdálenost, kterou jsme měli nakreslit čáru
            g2d.translate(0, inst.parametry.get(0));
        //Pokud instrukce rovna "pen", nastavit tloušťku štěteče na 1. argument
        }else if(inst.jmeno.equals("pen")){
            pen = inst.parametry.get(0);
            // The same width also decides whether forward draws at all.
            g2d.setStroke(new BasicStroke(pen));
        //Pokud instrukce rovna "left", otočit se doleva o 1. argument/90 pravých úhlů
        }else if(inst.jmeno.equals("left")){
            // Degrees become multiples of a right angle: 45 gives x = 0.5, a turn of π/4.
            double x = (double)inst.parametry.get(0)/90;
            g2d.rotate(-Math.PI/2*x);
        //Pokud instrukce rovna "right", otočit se doprava o 1. argument/90 pravých úhlů
        }else if(inst.jmeno.equals("right")){
            double x = (double)inst.parametry.get(0)/90;
            g2d.rotate(Math.PI/2*x);
        //Pokud instrukce rovna "color", nastavit barvu na RGB určenou argumenty
        }else if(inst.jmeno.equals("color")){
            // Needs three parameters. Color rejects components outside 0–255 with
            // IllegalArgumentException.
            drawColor = new Color(inst.parametry.get(0), inst.parametry.get(1), inst.parametry.get(2));
            g2d.setColor(drawColor);
        //Pokud instrukce rovna "repeat", vykonat podinstrukce x-krát podle 1. argumentu
        }else if(inst.jmeno.equals("repeat")){
            // A count of 0 or less runs nothing. The break below leaves only the inner loop; later
            // rounds stop at once because the limit still holds.
            int len = inst.parametry.get(0);
            for(int i = 0; i < len; i++)
                for(int j = 0; j < inst.podinstrukce.size(); j++){
                    if(!(pocetTahu == 0 || krok < pocetTahu))break;
                    vykonejInstrukci(g2d, inst.podinstrukce.get(j));
                }
        //Pokud instrukce rovna "if", instrukce v podprogramu "if" se vykoná pokud 1. argument je větší než 0
        }else if(inst.jmeno.equals("if")){
            if(inst.parametry.get(0) > 0)
                for(int j = 0; j < inst.podinstrukce.size(); j++){
                    if(!(pocetTahu == 0 || krok < pocetTahu))break;
                    vykonejInstrukci(g2d, inst.podinstrukce.get(j));
                }
        }
    }
    
    private ArrayList<Instrukce> program = new ArrayList<Instrukce>();
    /**
     * 0 means no limit on moves.
     */
    private int pocetTahu;
    private boolean zvirPosTah = false;
    private int pen;
    private Color drawColor;
    private int krok;
}
