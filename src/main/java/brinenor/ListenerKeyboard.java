/*
 * Turns key presses on the main window into controller calls: W, A, S, D and numpad 8, 4, 2, 6
 * move the player, numpad 1, 3, 7, 9 move diagonally, and Space or numpad 5 shoots.
 */
package brinenor;

import de.fhwgt.brinenor.controller.BrineNorController;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class ListenerKeyboard implements KeyListener
{
  public void keyPressed(KeyEvent event)
  {
    // The cast holds only while this listener is registered on a Hauptfenster, as that class's
    // constructor does.
    Hauptfenster hf = (Hauptfenster) event.getSource();
    BrineNorController controller = hf.getController();

    // Each direction number equals the digit of its numpad key, so the letter keys reuse the
    // numbers of the arrows they stand for; other keys do nothing.
    switch (event.getKeyCode())
    {
      case KeyEvent.VK_NUMPAD2:
      case KeyEvent.VK_S:
        controller.movePlayer(2);
        break;
      case KeyEvent.VK_NUMPAD4:
      case KeyEvent.VK_A:
        controller.movePlayer(4);
        break;
      case KeyEvent.VK_NUMPAD5:
      case KeyEvent.VK_SPACE:
        controller.shoot();
        break;
      case KeyEvent.VK_NUMPAD6:
      case KeyEvent.VK_D:
        controller.movePlayer(6);
        break;
      case KeyEvent.VK_NUMPAD8:
      case KeyEvent.VK_W:
        controller.movePlayer(8);
        break;

      // nochmal NumBlock für Diagonalbewegung
      case KeyEvent.VK_NUMPAD1:
        controller.movePlayer(1);
        break;
      case KeyEvent.VK_NUMPAD3:
        controller.movePlayer(3);
        break;
      case KeyEvent.VK_NUMPAD7:
        controller.movePlayer(7);
        break;
      case KeyEvent.VK_NUMPAD9:
        controller.movePlayer(9);
        break;
    }
  }

  public void keyReleased(KeyEvent event)
  {
  }

  public void keyTyped(KeyEvent event)
  {
  }

}
