import java.util.ArrayList;

/*
 * Objekty v tomto programu jsou nějaké instrukce, které se vykonají při kreslení obrázku a mohou mít nějaké parametry
 */
public class Instrukce {
    String jmeno;
    ArrayList<Integer> parametry = new ArrayList<Integer>();
    /**
     * Filled only by a following '{...}' block; run by repeat and if.
     */
    ArrayList<Instrukce> podinstrukce = new ArrayList<Instrukce>();
}
