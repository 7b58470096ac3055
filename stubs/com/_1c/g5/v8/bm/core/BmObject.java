package com._1c.g5.v8.bm.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Stand-in for the host IDE: the base of every model object. It keeps its feature values as a
 * dynamic EMF object; the host marks the top objects it loaded with {@link #bmSetTop}.
 */
public class BmObject
    extends DynamicEObjectImpl
    implements IBmObject
{
    private IBmEngine engine;
    private String fqn;

    public BmObject(EClass eClass)
    {
        super(eClass);
    }

    /**
     * Attaches this object, loaded by the host, to its engine under its fully qualified name.
     */
    public void bmSetTop(IBmEngine engine, String fqn)
    {
        this.engine = engine;
        this.fqn = fqn;
    }

    @Override
    public boolean bmIsTop()
    {
        return fqn != null && eContainer() == null;
    }

    @Override
    public IBmEngine bmGetEngine()
    {
        return engine;
    }

    @Override
    public String bmGetFqn()
    {
        return fqn;
    }
}
