/*
 * Lets the user build a level in a Swing panel and write it through GameSettingsModel. The top row
 * edits the name and size and picks which piece a click places. The centre is a button grid,
 * rebuilt from the model after every size change or click. The bottom holds one input per
 * configuration property, found by reflection, plus a save button that copies everything into the
 * model, calls its save method and shows the written path or the error text.
 */
package de.brinenor.leveleditor.gui;

import de.brinenor.leveleditor.model.GameSettingsModel;
import de.brinenor.leveleditor.model.GameSettingsModel.Piece;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.beans.PropertyDescriptor;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Der Leveleditor: Name, Größe, Figuren auf den Feldern und Einstellungen eines Levels.
 */
public class LevelEditor extends JPanel
{
  private static final long serialVersionUID = 1L;

  /**
   * Beschriftungen der Figuren in der Reihenfolge von Piece
   */
  private static final String[] PIECE_NAMES = { "Spieler", "Gegner", "Hindernis", "Leer" };

  /**
   * Eigenschaften von MTConfiguration mit ihren Beschriftungen
   */
  private static final String[][] SETTINGS = {
      { "algorithmAStarActive", "Gegner suchen den kürzesten Weg (A*)" },
      { "avoidCollisionWithOpponent", "Gegner weichen einander aus" },
      { "avoidCollisionWithObstacles", "Gegner weichen Hindernissen aus" },
      { "shotGetsOwnThread", "Schuss fliegt in eigenem Thread" },
      { "randomOpponentWaitTime", "Zufällige Wartezeit der Gegner" },
      { "dynamicOpponentWaitTime", "Wartezeit sinkt mit der Zahl der Gegner" },
      { "minimumTime", "Kürzeste Wartezeit (ms)" },
      { "opponentStartWaitTime", "Wartezeit vor dem Start (ms)" },
      { "opponentWaitTime", "Wartezeit der Gegner (ms)" },
      { "shotWaitTime", "Zeit des Schusses je Feld (ms)" } };

  private final GameSettingsModel model;

  private final JTextField nameField = new JTextField(12);

  /**
   * Its selected index is used directly as a Piece ordinal when a grid button is clicked, so the
   * labels must keep the enum order.
   */
  private final JComboBox<String> pieceChoice = new JComboBox<String>(PIECE_NAMES);

  private final JPanel gridPanel = new JPanel();

  /**
   * Eingabefeld jeder Einstellung: JCheckBox oder JTextField
   */
  private final Map<PropertyDescriptor, JComponent> settingFields =
      new LinkedHashMap<PropertyDescriptor, JComponent>();

  /**
   * @param model das zu bearbeitende Level
   * @throws IllegalStateException wenn MTConfiguration eine Eigenschaft nicht hat
   */
  public LevelEditor(GameSettingsModel model)
  {
    super(new BorderLayout());
    this.model = model;

    // Both spinners allow 2 to MAX_SIZE in steps of 1 and start at the model's size; the model
    // keeps a MAX_SIZE square of pieces, so shrinking only hides pieces outside the new size and
    // growing shows them again.
    JSpinner width = new JSpinner(new SpinnerNumberModel(model.getWidth(), 2,
      GameSettingsModel.MAX_SIZE, 1));
    JSpinner height = new JSpinner(new SpinnerNumberModel(model.getHeight(), 2,
      GameSettingsModel.MAX_SIZE, 1));
    width.addChangeListener(e -> {
      model.setWidth((Integer) width.getValue());
      updateGrid();
    });
    height.addChangeListener(e -> {
      model.setHeight((Integer) height.getValue());
      updateGrid();
    });
    JPanel top = new JPanel();
    top.add(new JLabel("Name:"));
    top.add(nameField);
    top.add(new JLabel("Breite:"));
    top.add(width);
    top.add(new JLabel("Höhe:"));
    top.add(height);
    top.add(new JLabel("Setzen:"));
    top.add(pieceChoice);
    add(top, BorderLayout.NORTH);
    add(gridPanel, BorderLayout.CENTER);

    // Two columns of a caption and its input; a checkbox carries its own caption, so its left cell
    // gets an empty label.
    JPanel settings = new JPanel(new GridLayout(0, 2));
    for (String[] setting : SETTINGS)
    {
      try
      {
        // Derives getter and setter from the property name on the configuration's runtime class;
        // an unknown name fails here and ends the constructor with IllegalStateException.
        PropertyDescriptor property =
            new PropertyDescriptor(setting[0], model.getConfiguration().getClass());
        Object value = property.getReadMethod().invoke(model.getConfiguration());
        JComponent field =
            value instanceof Boolean ? new JCheckBox(setting[1], (Boolean) value)
                : new JTextField(value.toString());
        settings.add(value instanceof Boolean ? new JLabel() : new JLabel(setting[1]));
        settings.add(field);
        // The LinkedHashMap keeps SETTINGS order, which save follows when writing the values back.
        settingFields.put(property, field);
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
    }
    JButton save = new JButton("Speichern");
    save.addActionListener(e -> save());
    settings.add(save);
    add(settings, BorderLayout.SOUTH);
    updateGrid();
  }

  /**
   * Baut die Felder nach Größe und Figuren des Models neu auf.
   */
  private void updateGrid()
  {
    gridPanel.removeAll();
    // Rows come from the height and columns from the width, and buttons are added row by row, the
    // order in which GridLayout fills its cells.
    gridPanel.setLayout(new GridLayout(model.getHeight(), model.getWidth()));
    for (int y = 0; y < model.getHeight(); y++)
    {
      for (int x = 0; x < model.getWidth(); x++)
      {
        Piece piece = model.getPiece(x, y);
        // Shows the first letter of the piece's caption, e.g. OPPONENT has ordinal 1, caption
        // Gegner, label G; an empty field stays blank.
        JButton field = new JButton(piece == Piece.EMPTY ? "" : PIECE_NAMES[piece.ordinal()]
            .substring(0, 1));
        field.setToolTipText(PIECE_NAMES[piece.ordinal()]);
        field.setMargin(new Insets(0, 0, 0, 0));
        field.setPreferredSize(new Dimension(30, 30));
        int fieldX = x;
        int fieldY = y;
        field.addActionListener(e -> {
          // Placing PLAYER clears any older player in the model, then the whole grid is rebuilt so
          // the old button shows empty.
          model.setPiece(fieldX, fieldY, Piece.values()[pieceChoice.getSelectedIndex()]);
          updateGrid();
        });
        gridPanel.add(field);
      }
    }
    // Resizes the window to the new grid, e.g. 12 columns of 30-pixel buttons ask for 360 pixels
    // of width; before the panel is in a window this is skipped.
    Window window = SwingUtilities.getWindowAncestor(this);
    if (window != null)
    {
      window.pack();
    }
    gridPanel.revalidate();
    gridPanel.repaint();
  }

  /**
   * Übernimmt Name und Einstellungen und speichert das Level; jeder Fehler wird gemeldet.
   */
  private void save()
  {
    String message;
    try
    {
      model.setName(nameField.getText().trim());
      for (Map.Entry<PropertyDescriptor, JComponent> entry : settingFields.entrySet())
      {
        JComponent field = entry.getValue();
        // Checkboxes pass a Boolean, text fields an Integer parsed from the trimmed text;
        // reflection unboxes it for the int setter, and text like 12a throws
        // NumberFormatException.
        entry.getKey().getWriteMethod().invoke(model.getConfiguration(),
          field instanceof JCheckBox ? ((JCheckBox) field).isSelected() : Integer
              .valueOf(((JTextField) field).getText().trim()));
      }
      // The checks for a name and a player happen inside model.save, which throws
      // IllegalStateException with a message meant for the user, shown by the general catch.
      message = "Level gespeichert in " + model.save();
    }
    catch (NumberFormatException e)
    {
      message = "Jede Wartezeit muss eine ganze Zahl sein.";
    }
    catch (Exception e)
    {
      message = e.getMessage();
    }
    JOptionPane.showMessageDialog(this, message, "Level erstellen",
      JOptionPane.INFORMATION_MESSAGE);
  }
}
