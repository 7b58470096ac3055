package com._1c.g5.v8.bm.core;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the host IDE: a model object. A top object is one the host loaded from a file; it
 * has a fully qualified name and the engine that holds it.
 */
public interface IBmObject
    extends EObject
{
    boolean bmIsTop();

    IBmEngine bmGetEngine();

    String bmGetFqn();
}
