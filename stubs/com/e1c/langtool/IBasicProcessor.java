package com.e1c.langtool;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Stand-in for the translation core: a unit of work that runs under a progress monitor.
 */
public interface IBasicProcessor
{
    void process(IProgressMonitor monitor);
}
