package de.fhwgt.brinenor.model.listener;

import de.fhwgt.brinenor.model.events.BrineNorChangedEvent;
import de.fhwgt.brinenor.model.events.GameStatusEvent;

import java.util.EventListener;

/**
 * Lauscht auf Änderungen des Models.
 */
public interface BrineNorListener extends EventListener
{
  /**
   * Figuren oder Punktestand haben sich geändert.
   * 
   * @param e Ereignis
   */
  void modelChanged(BrineNorChangedEvent e);

  /**
   * Das Spiel ist gewonnen oder verloren.
   * 
   * @param e Ereignis
   */
  void statusChanged(GameStatusEvent e);
}
