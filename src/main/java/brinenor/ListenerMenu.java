/*
 * Dispatches menu action commands to the main window: fixed MenuBar commands open dialogs or
 * toggle the navigator, while other commands carry a level name, theme name or look-and-feel class
 * name.
 */
package brinenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ListenerMenu implements ActionListener
{
  /**
   * Referenz auf Hauptfenster
   */
  private Hauptfenster parent;

  ListenerMenu(Hauptfenster parent)
  {
    this.parent = parent;
  }

  public void actionPerformed(ActionEvent event)
  {
    if (event.getActionCommand().equals(MenuBar.CMD_SHOWICONS))
    {
      parent.showDescriptionWindow();
      return;
    }

    if (event.getActionCommand().equals(MenuBar.CMD_SHOWLEVELEDITOR))
    {
      parent.showLevelEditor();
      return;
    }

    if (event.getActionCommand().equals(MenuBar.CMD_SHOWHELP))
    {
      parent.showHelpWindow();
      return;
    }

    if (event.getActionCommand().equals(MenuBar.CMD_TOGGLENAVIGATOR))
    {
      parent.toggleNavigator();
      return;
    }

    if (event.getActionCommand().startsWith(Hauptfenster.levelPrefix))
    {
      // The level prefix is cut off, so "level_cave" starts a new game with the level "cave".
      parent.startNewGame(event.getActionCommand().substring(
          Hauptfenster.levelPrefix.length()));
      return;
    }

    if (event.getActionCommand().startsWith(MenuBar.CMD_THEMEPREFIX))
    {
      parent.setArtwork(event.getActionCommand().substring(
          MenuBar.CMD_THEMEPREFIX.length()));
      return;
    }

    // Look-and-feel commands are installed class names, recognised by containing "swing."; this
    // check runs last, after the level and theme prefixes.
    if (event.getActionCommand().contains("swing."))
    {
      parent.setLookAndFeel(event.getActionCommand());
      return;
    }
  }

}
