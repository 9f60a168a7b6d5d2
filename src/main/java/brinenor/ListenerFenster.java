/*
 * Keeps the navigator window docked to the right of the window this listens to, moving it whenever
 * that window moves.
 */
package brinenor;

import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class ListenerFenster implements ComponentListener
{
  private Navigator navigator;

  ListenerFenster(Navigator navigator)
  {
    this.navigator = navigator;
  }

  public void componentHidden(ComponentEvent e)
  {
  }

  public void componentMoved(ComponentEvent e)
  {
    Rectangle hfBounds = e.getComponent().getBounds();
    // The navigator is placed 5 pixels past the right edge at the same top, e.g. x 60 and width
    // 400 give x 465; the zero size is replaced by pack.
    navigator.setBounds(hfBounds.width + hfBounds.x + 5, hfBounds.y, 0, 0);
    navigator.pack();
  }

  public void componentResized(ComponentEvent e)
  {
  }

  public void componentShown(ComponentEvent e)
  {
  }
}
