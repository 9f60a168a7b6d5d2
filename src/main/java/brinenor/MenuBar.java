package brinenor;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;

/**
 * Erzeut die Menüleiste 
 * 
 */
public class MenuBar extends JMenuBar
{

  private static final long serialVersionUID = 1634318767797551066L;

  public static final String CMD_TOGGLENAVIGATOR = "toggleNavigator";

  public static final String CMD_SHOWLEVELEDITOR = "showLevelEditor";

  public static final String CMD_SHOWICONS = "showIcons";

  public static final String CMD_SHOWHELP = "showHelp";

  /**
   * Handled by ListenerDialog, not by ListenerMenu.
   */
  public static final String CMD_CLOSEWINDOW = "closeWindow";

  /**
   * Theme commands are this prefix plus the folder name. It must not overlap with
   * Hauptfenster.levelPrefix, because ListenerMenu checks the level prefix first.
   */
  public static final String CMD_THEMEPREFIX = "theme_";

  /**
   * Referenz auf das Hauptfenster
   */
  private Hauptfenster parent;

  /**
   * Listener welche auf Aktionen lauschen
   */
  private ListenerMenu listener;

  /**
   * Konstruktor fuer das Hauptmenu. Dabei sind fuer Submenue Untermenues
   * vorgesehen.
   * 
   * @param parent Referenz auf das Hauptfenster
   * @param listener ActionListener
   */
  public MenuBar(Hauptfenster parent, ListenerMenu listener)
  {
    super();
    this.parent = parent;
    // Both fields must be set before the menus are built, because the create methods attach
    // listener and read parent.
    this.listener = listener;

    JMenu menuConfiguration = new JMenu("Konfigurieren");
    menuConfiguration.setMnemonic('k');
    menuConfiguration.add(createMenuItemLookAndFeel());
    menuConfiguration.add(createMenuThemes());
    // Starts checked because the navigator is visible when the window opens.
    menuConfiguration
        .add(createCheckBoxMenuItem("Navigator", CMD_TOGGLENAVIGATOR, true));
    add(menuConfiguration);

    JMenu menuLevel = new JMenu("Level");
    menuLevel.setMnemonic('l');
    menuLevel.add(createMenuItem("Level erstellen", CMD_SHOWLEVELEDITOR));
    menuLevel.add(createMenuLevels());
    add(menuLevel);

    JMenu menuHelp = new JMenu("Hilfe");
    menuHelp.setMnemonic('h');
    menuHelp.add(createMenuItem("Spielfiguren anzeigen", CMD_SHOWICONS));
    menuHelp.add(createMenuItem("Spielbeschreibung", CMD_SHOWHELP));
    add(menuHelp);
  }

  /**
   * 
   * @return Menü in welchem alle möglichen Looks und Feels zurückgegeben werden
   */
  private JMenuItem createMenuItemLookAndFeel()
  {
    UIManager.LookAndFeelInfo[] lnf = UIManager.getInstalledLookAndFeels();
    // A JMenu is used as the item so the look and feel choices open as a submenu.
    JMenuItem menuItemLookAndFeel = new JMenu("Look and Feel");
    // Nur einer kann gleichzeitig active sein
    ButtonGroup groupLookAndFeel = new ButtonGroup();
    // The name of the active look and feel is compared with each installed name to preselect it.
    String lookandfeel = UIManager.getLookAndFeel().getName();

    // ein menüiteam pro gefundenem lookandfeel
    for (int i = 0; i < lnf.length; i++)
    {
      // The action command is the class name, which ListenerMenu passes to
      // UIManager.setLookAndFeel.
      menuItemLookAndFeel.add(createRadioMenuItem(lnf[i].getName(), lnf[i]
          .getClassName(), groupLookAndFeel, lookandfeel
          .equals(lnf[i].getName())));
    }
    return menuItemLookAndFeel;
  }

  /**
   * 
   * @return Menu mit allen Themes
   */
  private JMenuItem createMenuThemes()
  {
    String[] themes = Artwork.getTheme().getThemes();
    String currenttheme = Artwork.getTheme().getCurrentTheme();
    JMenuItem menuItemThemes = new JMenu("Thema");
    // Nur einer kann gleichzeitig active sein
    ButtonGroup groupThemes = new ButtonGroup();

    // ein Menuepunkt pro gefundenen Theme
    for (int i = 0; i < themes.length; i++)
    {
      // e.g. "theme_Dracula". With no theme folders the submenu stays empty.
      menuItemThemes.add(createRadioMenuItem(themes[i], CMD_THEMEPREFIX
          + themes[i], groupThemes, themes[i].equals(currenttheme)));
    }
    return menuItemThemes;
  }

  /**
   * 
   * @return gespeicherte Level.
   */
  private JMenuItem createMenuLevels()
  {
    // Runs during the Hauptfenster constructor, so setupLevels and levelname must already be set
    // there.
    String[] levels = parent.getLevels();
    String currentLevel = parent.getCurrentLevel();
    JMenuItem menuItemLevels = new JMenu("Level laden");
    // Nur einer kann gleichzeitig active sein
    ButtonGroup groupLevels = new ButtonGroup();

    // ein Menuepunkt pro gefundenem Level
    for (int i = 0; i < levels.length; i++)
    {
      // e.g. "level_cave". The built-in level gives "level_default", which ListenerMenu strips
      // back to "default".
      menuItemLevels.add(createRadioMenuItem(levels[i],
        Hauptfenster.levelPrefix + levels[i], groupLevels, currentLevel
            .equals(levels[i])));
    }
    return menuItemLevels;
  }

  /**
   * 
   * @param title Titel des Menüpunkts
   * @param command Aktion welche durchgefuehrt werden soll
   * @return ein neuen Menupunkt
   */
  private JMenuItem createMenuItem(String title, String command)
  {
    JMenuItem menuitem = new JMenuItem(title);
    menuitem.addActionListener(listener);
    menuitem.setActionCommand(command);
    return menuitem;
  }

  /**
   * 
   * @param title Titel des Menüpunkts
   * @param command Aktion welche durchgefuehrt werden soll
   * @param group Schalterguppe
   * @param selected is der Punkt ausgewählt
   * @return ein neuen Menupunkt
   */
  private JRadioButtonMenuItem createRadioMenuItem(String title,
      String command, ButtonGroup group, boolean selected)
  {
    JRadioButtonMenuItem menuitem = new JRadioButtonMenuItem(title);
    menuitem.setActionCommand(command);
    menuitem.setSelected(selected);
    menuitem.addActionListener(listener);
    // The group allows only one selected item, so choosing a new entry clears the old mark.
    group.add(menuitem);
    return menuitem;
  }

  /**
   * @param title Titel des Menüpunkts
   * @param command Aktion welche durchgefuehrt werden soll
   * @param selected is der Punkt ausgewählt
   * @return ein neuen Menupunkt
   */
  private JCheckBoxMenuItem createCheckBoxMenuItem(String title,
      String command, boolean selected)
  {
    JCheckBoxMenuItem menuitem = new JCheckBoxMenuItem(title);
    menuitem.setActionCommand(command);
    menuitem.addActionListener(listener);
    menuitem.setState(selected);
    return menuitem;
  }
}
