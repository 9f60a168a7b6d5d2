package brinenor;

import de.brinenor.leveleditor.gui.LevelEditor;
import de.brinenor.leveleditor.model.GameSettingsModel;
import de.fhwgt.brinenor.controller.BrineNorController;
import de.fhwgt.brinenor.levelreader.LevelReader;
import de.fhwgt.brinenor.model.data.BrineNorModel;
import de.fhwgt.brinenor.model.data.MTConfiguration;
import de.fhwgt.brinenor.model.objects.AbstractPawn;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Main window of the game. Each new game builds a new Hauptfenster, and the old one is disposed.
 */
public class Hauptfenster extends JFrame
{

  private static final long serialVersionUID = 4932458420387758006L;

  private static String titel = "BrineNor - AB, CD";

  private Spielfeld spielfeld;

  /**
   * das Model holt sich die benötigten Daten
   */
  private BrineNorModel model;

  /**
   * Controller der Anwendung
   */
  private BrineNorController controller;

  /**
   * Field initializers run before the constructor body, so this dialog, the navigator and the icon
   * dialog exist before any level is read.
   */
  private JDialog helpDialog = createHelpDialog();

  /**
   * Navigator mti Punktestand und Waffenbuttons
   */
  private Navigator navigator = new Navigator(this);

  /**
   * Icon Popup
   */
  private JDialog iconDialog = createDescriptionWindow();

  /**
   * Dialog für den Level Editor
   */
  private JDialog levelEditorDialog = createLevelEditorWindow();

  /**
   * Name des aktuellen Levels
   */
  private String levelname;

  /**
   * Vector für die Namen aller Level
   */
  private Vector<String> levelnames;

  /**
   * Name des default Levels
   */
  public final static String levelDefaultName = "default";

  /**
   * Prefix der Dateinamen der Level
   */
  public final static String levelPrefix = "level_";

  /**
   * Konstruktor der für das BrineNor Spiel.
   * Hier wird der Frame mit allen Comkponenten initialisiert
   * 
   * @param position Position an der das Fenster geöffnet wird
   * @param level der Spiellevel
   */
  public Hauptfenster(Point position, String level)
  {
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setTitle(titel);

    setResizable(false);
    setLayout(new BorderLayout());

    setLocation(position);

    this.levelname = level;

    // Keeps the navigator window docked beside this frame whenever the frame moves.
    addComponentListener(new ListenerFenster(navigator));
    addKeyListener(new ListenerKeyboard());

    setupLevels();
    // readLevel creates model and controller, so it must run before the listener, the board and
    // updateGame below use them.
    readLevel();

    model.addModelChangedEventListener(new ListenerModel(this));

    // MenuBar reads getLevels and getCurrentLevel, so levelname and setupLevels must already be
    // set.
    setJMenuBar(new MenuBar(this, new ListenerMenu(this)));

    // The board size comes from the grid of the level that was just read; Spielfeld takes the
    // number of rows (the height) first.
    spielfeld =
        new Spielfeld(model.getGrid().getGridSizeY(), model.getGrid()
            .getGridSizeX());
    this.getContentPane().add(spielfeld);

    // spielfeld is null until the line above, so model events fired earlier return early in
    // updateGame.
    updateGame(GameStatus.game);

    // The new-game button stays disabled until the game ends.
    navigator.setNewGameButtonStatus(false);
    navigator.setVisible(true);
    // pack gives the frame its size before it is shown, so the navigator can be docked beside it;
    // moving the frame moves the navigator along.
    pack();
    navigator.updateLocation();
    setVisible(true);
  }

  public static void main(String[] args)
  {
    new Hauptfenster(new Point(60, 60), levelDefaultName);
  }

  protected BrineNorController getController()
  {
    return controller;
  }

  protected BrineNorModel getModel()
  {
    return model;
  }

  /**
   * Erstellt alle mögliche Level durch auslesen des Level Ordners und erzeugt
   * einen Vector mit allen Namen.
   */
  private void setupLevels()
  {
    levelnames = new Vector<String>();
    // als erstes kommt immer das default level
    levelnames.add(levelDefaultName);
    try
    {
      // If the xml folder is missing, only the default level is listed.
      File f = new File(getDirectory("xml"));
      File[] files = f.listFiles();
      for (int i = 0; i < files.length; i++)
      {
        // Only files starting with "level_" and ending with ".xml" are levels. The prefix and the
        // extension are cut off, e.g. "level_cave.xml" becomes "cave".
        if (files[i].isFile() && files[i].getName().startsWith(levelPrefix)
            && files[i].getName().endsWith(".xml"))
        {
          String filename = files[i].getName();
          filename =
              filename.substring(levelPrefix.length(), filename.length()
                  - ".xml".length());
          // "default" in any letter case is reserved for the built-in level, so such a file is
          // reported and not listed.
          if (filename.equalsIgnoreCase(levelDefaultName))
          {
            System.out.println("Reservierter Levelname " + filename);
          }
          else
          {
            levelnames.add(filename);
          }
        }
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Liest das Level ein welches durch levelname gesetzt wurde. Ist levelname
   * "default" so wird ein Standardlevel aufgebent. Ansonsten wird eine Datei im
   * Level Ordner mit dem Namen "level_" + levelname + ".xml" gesucht.
   */
  private void readLevel()
  {
    // das default Level wird ohne XML Datei mit danen hier gesetzten default
    // mulit threaded ressourcen erzeugt.
    if (levelname.equals(levelDefaultName))
    {
      model = new BrineNorModel();
      controller = new BrineNorController(model);

      controller.setMultiThreaded(getDefaultConfiguration());
      return;
    }

    System.out.println("Lade Level: " + levelname);

    // File levels also get a new model and controller; the level file fills the model and mt.
    model = new BrineNorModel();
    controller = new BrineNorController(model);

    MTConfiguration mt = new MTConfiguration();
    LevelReader lr = new LevelReader(mt, model);
    try
    {
      lr.readLevel(getLevelFilename(levelname));
      // When reading throws, the message is printed and setMultiThreaded is skipped.
      controller.setMultiThreaded(mt);
    }
    catch (Exception e)
    {
      System.out.println("Fehler beim Einlesen der XML-Leveldatei: " + e);
    }
  }

  /**
   * Default Einstellungen für Threads
   * 
   * @return geänderte Einstellungen
   */
  public static MTConfiguration getDefaultConfiguration()
  {
    MTConfiguration mt = new MTConfiguration();
    mt.setAlgorithmAStarActive(true);
    mt.setAvoidCollisionWithOpponent(true);
    mt.setAvoidCollisionWithObstacles(true);
    mt.setMinimumTime(800);
    mt.setShotGetsOwnThread(true);
    mt.setOpponentStartWaitTime(2000);
    mt.setOpponentWaitTime(2000);
    mt.setShotWaitTime(500);
    mt.setRandomOpponentWaitTime(false);
    mt.setDynamicOpponentWaitTime(false);
    return mt;
  }

  /**
   * Erzeugt den Dateinamen eines Levels zum laden
   * 
   * @param level Name des Levels
   * @return Dateinane
   */
  public static String getLevelFilename(String level)
  {
    // Example: level "cave" gives <user.dir>/xml/level_cave.xml.
    return getDirectory("xml") + levelPrefix + level + ".xml";
  }

  /**
   * Liefert einen absoluten DirectoryPath
   * 
   * @param directory Name des Verzeichnisses
   * @return der absolute Pfad
   */
  private static String getDirectory(String directory)
  {
    // The trailing separator lets a file name be appended directly.
    return System.getProperty("user.dir") + File.separator + directory
        + File.separator;
  }

  /**
   * @param status der aktuelle Spielstatus
   */
  public void updateGame(GameStatus status)
  {
    // The model listener also calls this, including during construction before spielfeld exists.
    if (model == null || spielfeld == null)
    {
      // wenn aus irgendeinem Grund der nicht initialisiert ist, updaten wir
      // nicht
      return;
    }

    // Punkte zurückgeben
    navigator.setPoints(model.getScore());

    // clear
    spielfeld.cleanupSpielfeld();

    // Any end status enables the new-game button. Only a new window disables it again.
    if (status != GameStatus.game)
    {
      // enable new Game Button
      navigator.setNewGameButtonStatus(true);
    }

    spielfeld.updateStatus(status);
    AbstractPawn[] pawns = model.getAllPawns();
    for (int i = 0; i < pawns.length; i++)
    {
      spielfeld.setPawn(pawns[i]);
    }
  }

  /**
   * öffnet einen Dialog für den Level Editor.
   */
  public void showLevelEditor()
  {
    levelEditorDialog.setVisible(true);
  }

  /**
   * Erzeugt einen Dialog für den Levelzeichner.
   * 
   * @return der Dialog
   */
  private JDialog createLevelEditorWindow()
  {
    JDialog levDialog = new JDialog();
    JPanel panel = new JPanel();
    panel.add(new LevelEditor(new GameSettingsModel()));
    panel.setVisible(true);
    levDialog.add(panel, BorderLayout.CENTER);
    levDialog.pack();
    return levDialog;
  }

  /**
   * Icon Popup öffnen
   */
  public void showDescriptionWindow()
  {
    iconDialog.setVisible(true);
  }

  /**
   * Icon Popup erzeugen
   */
  private JDialog createDescriptionWindow()
  {
    // Icons are read once while the dialog is built; after a theme change setArtwork builds a new
    // dialog.
    Artwork theme = Artwork.getTheme();
    JDialog descDialog = new JDialog();
    descDialog.setLayout(new BorderLayout());
    JPanel panel = new JPanel();
    panel.setLayout(new GridLayout(1, 3));
    // Direction 5 shows the icon loaded from player5.
    panel.add(new PaintGraphic("Spieler", theme.getPlayerIcon(5)));
    panel.add(new PaintGraphic("Gegner", theme.getOpponentIcon()));
    panel.add(new PaintGraphic("Hindernis", theme.getObstacleIcon()));
    panel.setVisible(true);

    JButton descCloseButton = new JButton("Schließen");
    descCloseButton.setActionCommand(MenuBar.CMD_CLOSEWINDOW);
    descCloseButton.addActionListener(new ListenerDialog());

    descDialog.add(panel, BorderLayout.CENTER);
    descDialog.add(descCloseButton, BorderLayout.SOUTH);
    descDialog.pack();
    return descDialog;
  }

  /**
   * setzt ein neues theme und öffnet das Icons Fenster neu.
   * 
   * @param theme der neue Themename
   */
  public void setArtwork(String theme)
  {
    Artwork.getTheme().setTheme(theme);

    // The new dialog takes over the position and visibility of the old one before the old one is
    // disposed.
    JDialog newIconDialog = createDescriptionWindow();
    newIconDialog.setLocation(iconDialog.getLocation());
    newIconDialog.setVisible(iconDialog.isVisible());
    iconDialog.dispose();
    iconDialog = newIconDialog;

    // der Focus geht irgendwie flöten
    // wir fokusieren wieder das hauptfenster damit die Tastaurbefehle wieder
    // klappen
    requestFocus();
    // Redraws the board so it uses the icons of the new theme.
    updateGame(GameStatus.game);
  }

  /**
   * 
   * @param lookAndFeel Name des Look an Feels setzen.
   */
  public void setLookAndFeel(String lookAndFeel)
  {
    try
    {
      UIManager.setLookAndFeel(lookAndFeel);
      SwingUtilities.updateComponentTreeUI(this);
      // The navigator and the dialogs are separate windows outside this frame's component tree, so
      // each one is updated on its own.
      SwingUtilities.updateComponentTreeUI(navigator);
      SwingUtilities.updateComponentTreeUI(helpDialog);
      SwingUtilities.updateComponentTreeUI(iconDialog);
      SwingUtilities.updateComponentTreeUI(levelEditorDialog);

    }
    catch (Exception e)
    {
      System.out.println("setLookAndFeel Exception " + e);
    }

    // Sizes can change with the look and feel, so the windows are packed again, even after a
    // failure.
    pack();
    navigator.pack();
    levelEditorDialog.pack();
    navigator.updateLocation();
  }

  /**
   * 
   * @return der Levelname.
   */
  public String getCurrentLevel()
  {
    return levelname;
  }

  /**
   * 
   * @param level startet ein neues Spiel mit dem Namen des Spiellevels.
   */
  public void startNewGame(String level)
  {
    Point location = getLocation();
    // The old window and its own windows are disposed, and a new window opens at the same
    // location.
    model.clear();
    navigator.dispose();
    iconDialog.dispose();
    helpDialog.dispose();
    // An open level editor stays open, so a level being drawn there is not lost.
    if (!levelEditorDialog.isVisible())
    {
      levelEditorDialog.dispose();
    }
    dispose();
    new Hauptfenster(location, level);
  }

  /**
   * Setzt den Hilfe Dialog auf
   */
  private JDialog createHelpDialog()
  {
    JDialog dlg = new JDialog();
    dlg.setSize(800, 600);
    dlg.setTitle("Spielhilfe");
    // Closing by the window frame disposes the dialog; the close button only hides it because it
    // is not modal.
    dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dlg.setLayout(new BorderLayout());

    JEditorPane editorPane = new JEditorPane();

    JScrollPane scrollPane =
        new JScrollPane(
            editorPane,
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    editorPane.setEditable(false);
    try
    {
      // If the help file cannot be loaded, the stack trace is printed and the dialog opens empty.
      editorPane.setPage(getHelpFile());
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }

    JButton helpCloseButton = new JButton("Schließen");
    helpCloseButton.setActionCommand(MenuBar.CMD_CLOSEWINDOW);
    helpCloseButton.addActionListener(new ListenerDialog());

    dlg.add(scrollPane, BorderLayout.CENTER);
    dlg.add(helpCloseButton, BorderLayout.SOUTH);
    return dlg;
  }

  /**
   * zeigt die Hilfe an
   */
  public void showHelpWindow()
  {
    helpDialog.setVisible(true);
  }

  /**
   * 
   * @return Verzeichnis aller HTML Dateien
   */
  private String getHelpDirectory()
  {
    return getDirectory("html");
  }

  /**
   * 
   * @return Datei im Verzeichnis aller HTML Dateien
   */
  private URL getHelpFile()
  {
    String helpFilename = getHelpDirectory() + "help.html";
    File helpFile = new File(helpFilename);
    URL helpURL = null;
    try
    {
      // setPage needs a URL, so the file path is converted to a file: URL.
      helpURL = helpFile.toURI().toURL();
    }
    catch (MalformedURLException e)
    {
      e.printStackTrace();
    }
    return helpURL;
  }

  /**
   * 
   * @return alle gespeicherten Level Namen.
   */
  public String[] getLevels()
  {
    String[] levelarray = new String[levelnames.size()];
    for (int i = 0; i < levelarray.length; i++)
    {
      levelarray[i] = levelnames.get(i);
    }
    return levelarray;
  }

  /**
   * Setzt die Sichtbarkeit des Navigators
   */
  public void toggleNavigator()
  {
    navigator.setVisible(!navigator.isVisible());
  }
}
