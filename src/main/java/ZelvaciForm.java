/*
 * Builds a Swing window that loads a turtle drawing program from a text file, hands it to the
 * Platno canvas, and lets the user step through its moves or save the drawing as a JPEG. Opening a
 * file reads the whole text, strips whitespace, parses it with nacistProgram, asks for a move
 * limit and repaints. The step buttons change the canvas's move counter and repaint. The toggle
 * button shows those step buttons and turns on red highlighting of the last drawn move. One file
 * chooser is shared by the open and save actions, so each action sets its own title and filter
 * before showing it.
 */
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ZelvaciForm extends JFrame
{

    /**
     * Reused for both opening and saving; the open action resets the filter to null, so the jpg
     * filter set by saving does not hide program files.
     */
    private JFileChooser IODialog;
    private JButton Otevri;
    private JButton Vpred;
    private JButton Zpet;
    private JScrollPane jScrollPane1;
    /**
     * Holds the forward and back step buttons; it is only visible while the prenos toggle is
     * selected.
     */
    private JPanel ovladani;
    private Platno platno1;
    private JToggleButton prenos;
    private JButton ulozit;

    public ZelvaciForm()
    {
        initComponents();
        // Stepping starts unavailable until the toggle button is pressed.
        ovladani.setVisible(false);
    }

    private void initComponents()
    {
        IODialog = new JFileChooser();
        Otevri = new JButton();
        jScrollPane1 = new JScrollPane();
        platno1 = new Platno();
        ovladani = new JPanel();
        Vpred = new JButton();
        Zpet = new JButton();
        ulozit = new JButton();
        prenos = new JToggleButton();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        Otevri.setText("Otevřít program");
        Otevri.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                OtevriActionPerformed(evt);
            }
        });

        // 700 by 700 matches the fixed translate(350,350) origin in Platno.paint and the image
        // size in getObrazek, so the drawing centre is the panel centre.
        platno1.setPreferredSize(new Dimension(700, 700));

        GroupLayout platno1Layout = new GroupLayout(platno1);
        platno1.setLayout(platno1Layout);
        platno1Layout.setHorizontalGroup(
            platno1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 700, Short.MAX_VALUE)
        );
        platno1Layout.setVerticalGroup(
            platno1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 700, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(platno1);

        Vpred.setText("vpřed");
        Vpred.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                VpredActionPerformed(evt);
            }
        });
        ovladani.add(Vpred);

        Zpet.setText("zpět");
        Zpet.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                ZpetActionPerformed(evt);
            }
        });
        ovladani.add(Zpet);

        ulozit.setText("uložit jako obrázek");
        ulozit.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                ulozitActionPerformed(evt);
            }
        });

        prenos.setText("Televizní přenos");
        prenos.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                prenosActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jScrollPane1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(Otevri)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(ulozit)
                        .addGap(62, 62, 62)
                        .addComponent(prenos))
                    .addComponent(ovladani, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(Otevri)
                    .addComponent(ulozit)
                    .addComponent(prenos))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(ovladani, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }

    private void OtevriActionPerformed(ActionEvent evt)
    {
        //Nastavit ovladací prvky JFileChooseru
        IODialog.setDialogTitle("Otevřít program");
        IODialog.setFileFilter(null);
        // Cancelling the dialog keeps the previously loaded program and settings.
        if(IODialog.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
        StringBuilder soubor = new StringBuilder();
        char[] cbuff = new char[1000];
        int i = 0;
        //Načíst soubor do proměnné
        try(FileReader reader = new FileReader(IODialog.getSelectedFile())) {
            // Reads in chunks of up to 1000 characters; i holds how many were read and becomes -1
            // at end of file.
            while((i = reader.read(cbuff)) != -1)
                soubor.append(cbuff, 0, i);
        }catch(IOException ioe){}
        // Whitespace must go because the parser appends every other character to names or numbers,
        // so "forward( 10)" would fail in parseInt. After a deletion i is stepped back so the
        // shifted next character is checked: in "a  b" both spaces at index 1 are removed before
        // 'b' is reached.
        for(i = 0; i < soubor.length(); i++)
            if(Character.isWhitespace(soubor.charAt(i))){
                soubor.deleteCharAt(i);
                i--;
            }

        //Načíst soubor do platna
        platno1.nacistProgram(soubor.toString()); //převede do vnitřní podoby
        //Otevřít modální dialog ptající se, kolik tahů se má provést
        int val = 0; //zrušený dialog nebo nečíselná hodnota: 0 = všechny tahy
        try {
            // A cancelled dialog returns null and parseInt(null) throws NumberFormatException, so
            // val stays 0, which Platno treats as no move limit; text such as "abc" gives 0 the
            // same way.
            val = Integer.parseInt(JOptionPane.showInputDialog("Zadejte počet tahů", "0"));
        }catch(NumberFormatException nfe){}
        platno1.setPocetTahu(val);
        // Highlighting is switched off after every load, even if the toggle button is still
        // selected.
        platno1.zviraznitPosledniTah(false);
        platno1.repaint(); //vykreslit
        
    }

    private void VpredActionPerformed(ActionEvent evt)
    {
        // The counter has no upper bound; values past the program's last move simply draw
        // everything.
        platno1.vpred(); //posunout se o tah vpřed
        platno1.repaint(); //vykreslit
        
    }

    private void ZpetActionPerformed(ActionEvent evt)
    {
        // vzad never lets the counter fall below 1, so at least the first move stays drawn.
        platno1.vzad(); //posunout se o tah zpět
        platno1.repaint(); //vykreslit

    }

    private void ulozitActionPerformed(ActionEvent evt)
    {
        //Nastavit ovládací prvky JFileChooseru
        IODialog.setDialogTitle("Uložit jako obrázek");
        IODialog.setFileFilter(new FileNameExtensionFilter("jpg formát", "jpg"));
        if(IODialog.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;

        try {
            //Vykreslit obrázek na disk do formátu jpg
            ImageIO.write(platno1.getObrazek(), "jpg", new File(IODialog.getSelectedFile().getAbsolutePath()+".jpg") );
        }catch(IOException ioe){}

    }

    private void prenosActionPerformed(ActionEvent evt)
    {
        // Selecting the toggle shows the step buttons, enables highlighting and restarts at move
        // 1; deselecting hides them and removes the highlight but keeps the current move count.
        ovladani.setVisible(prenos.isSelected());
        platno1.zviraznitPosledniTah(prenos.isSelected());
        if(prenos.isSelected())platno1.setPocetTahu(1);
        platno1.repaint();
    }

    public static void main(String[] args)
    {
        // Creates and shows the window on the Swing event dispatch thread.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                new ZelvaciForm().setVisible(true);
            }
        });
    }
}
