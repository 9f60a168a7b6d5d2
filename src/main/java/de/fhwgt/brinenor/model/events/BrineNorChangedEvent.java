package de.fhwgt.brinenor.model.events;

import java.util.EventObject;

/**
 * Figuren oder Punktestand des Models haben sich geändert.
 */
public class BrineNorChangedEvent extends EventObject
{
  private static final long serialVersionUID = 1L;

  /**
   * @param source das Model
   */
  public BrineNorChangedEvent(Object source)
  {
    super(source);
  }
}
