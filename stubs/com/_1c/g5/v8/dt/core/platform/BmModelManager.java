package com._1c.g5.v8.dt.core.platform;

import com._1c.g5.v8.bm.core.IBmEngine;
import com._1c.g5.v8.bm.core.IBmNamespace;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;
import com._1c.g5.v8.bm.core.IBmTransaction;

import java.util.function.Function;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the host IDE: the in-memory model engine of this host, with its model manager and
 * its one namespace. The objects live in memory, so an object in a transaction is the object
 * itself.
 */
public class BmModelManager
    implements IBmModelManager, IBmEngine, IBmNamespace
{
    private IBmPlatformTransaction currentTransaction;

    @Override
    public IBmTransaction getCurrentTransaction()
    {
        return currentTransaction;
    }

    @Override
    public <T> T executeReadWriteTask(IProject project, Function<IBmPlatformTransaction, T> task)
    {
        currentTransaction = object -> object;
        try
        {
            return task.apply(currentTransaction);
        }
        finally
        {
            currentTransaction = null;
        }
    }

    @Override
    public IBmNamespace getBmNamespace(IProject project)
    {
        return this;
    }
}
