package brinenor;

import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Klasse fuer das setzen und abspeichern eines Themes
 */
public class Artwork
{

  /**
   * Mögliche Dateiendungen fuer ein Icon
   */
  private final static String[] extensions = { ".gif", ".jpg", ".png" };

  /**
   * Created on the first call to getTheme and then reused, so every caller sees the same current
   * theme.
   */
  private static Artwork artwork = null;

  /**
   * Themes are subfolders of "themes" below the working directory; the trailing separator lets a
   * theme name be appended directly.
   */
  private String root =
      System.getProperty("user.dir") + File.separator + "themes"
          + File.separator;

  /**
   * name des aktuellen themes
   */
  private String themename;

  /**
   * Vector mit den namen saemlticher themes
   */
  private Vector<String> themenames = new Vector<String>();

  // speichert die einzelnen zu setzenden icon ab
  private ImageIcon opponent;
  private ImageIcon vortex;
  private ImageIcon obstacle;
  private ImageIcon gameover;
  private ImageIcon gamewon;
  private ImageIcon destruction;
  private ImageIcon ammo;
  private ImageIcon[] player;

  public static final String DEFAULT_THEME = "Dracula";

  /**
   * Konstruktor 
   * durchsucht das themes verzeichnis nach unterverzeichnissen
   * und speichert diese als themes.
   * anschließend wird ein default theme gesetzt.
   */
  private Artwork()
  {

    // If the themes folder is missing or unreadable, themenames stays empty and the default theme
    // is still set below.
    try
    {
      File f = new File(root);
      File[] files = f.listFiles();
      for (int i = 0; i < files.length; i++)
      {
        // Only subfolders count as themes; plain files in the folder are ignored.
        if (files[i].isDirectory())
        {
          themenames.add(files[i].getName());
        }
      }
    }
    catch (Exception e)
    {
    }

    // Platz fuer die Icons der neun Bewegungsrichtungen
    player = new ImageIcon[9];

    // player must be allocated before this call, because loadIcons writes into it.
    setTheme(DEFAULT_THEME);
  }

  /**
   * setzen des themes
   * @param name der themename
   */
  public void setTheme(String name)
  {

    // The name is not checked against themenames; a theme without a folder leaves every icon null.
    themename = name;

    loadIcons();
  }

  public static Artwork getTheme()
  {
    if (artwork == null)
    {
      artwork = new Artwork();
    }
    return artwork;
  }

  /**
   * setzt die icons aus der entsprechenden themenes location
   */
  private void loadIcons()
  {

    // Gegner Icon
    opponent = getIcon("opponent");
    // Hindernis Icon
    obstacle = getIcon("obstacle");

    // Spielfeld Icons
    // Spielfeld
    vortex = getIcon("vortex");
    // GameOver
    gameover = getIcon("gameover");
    // Gewonnen
    gamewon = getIcon("gamewon");
    // Zerstörung
    destruction = getIcon("destruction");

    // Ammo
    ammo = getIcon("ammo");

    // Icons Player
    for (int i = 0; i < 9; i++)
    {
      // Files player1 to player9 fill indices 0 to 8, so direction d is stored at d - 1.
      player[i] = getIcon("player" + (i + 1));
    }
  }

  /**
   * hole das zum string passende icon
   * @param file der gewuenschte ImageIcon
   * @return das icon
   */
  private ImageIcon getIcon(String file)
  {
    String basefilename = root + themename + File.separator + file;

    // teste alle moeglichen extensions
    for (int i = 0; i < extensions.length; i++)
    {
      // Extensions are tried in array order and the first existing file wins, e.g. opponent.gif
      // before opponent.png.
      File test = new File(basefilename + extensions[i]);
      if (test.exists())
      {
        return new ImageIcon(test.getAbsolutePath());
      }
    }

    System.out.println("Keine passende Datei fuer " + file + " gefunden");
    // Callers receive null when no file for this name exists in the theme.
    return null;
  }

  /**
   * getter Themes
   * @return Strings array mit den themennamen
   */
  public String[] getThemes()
  {
    int size = themenames.size();
    String[] r = new String[size];
    for (int i = 0; i < size; i++)
    {
      r[i] = themenames.get(i);
    }
    return r;
  }

  public String getCurrentTheme()
  {
    return themename;
  }

  public ImageIcon getOpponentIcon()
  {
    return opponent;
  }

  public ImageIcon getVortexIcon()
  {
    return vortex;
  }

  /**
   * getter player icon
   * @param direction bewegungsrichtung
   * @return playericon
   */
  public ImageIcon getPlayerIcon(int direction)
  {
    // direction must be 1 to 9; any other value throws ArrayIndexOutOfBoundsException.
    return player[direction - 1];
  }

  public ImageIcon getObstacleIcon()
  {
    return obstacle;
  }

  public ImageIcon getGameOverIcon()
  {
    return gameover;
  }

  public ImageIcon getGameWonIcon()
  {
    return gamewon;
  }

  public ImageIcon getDestructionIcon()
  {
    return destruction;
  }

  public ImageIcon getAmmoIcon()
  {
    return ammo;
  }
}
