package com._1c.g5.v8.dt.core.platform;

import com._1c.g5.v8.bm.core.IBmNamespace;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;

import java.util.function.Function;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the host IDE: runs tasks on a project's model inside a transaction.
 */
public interface IBmModelManager
{
    <T> T executeReadWriteTask(IProject project, Function<IBmPlatformTransaction, T> task);

    IBmNamespace getBmNamespace(IProject project);
}
