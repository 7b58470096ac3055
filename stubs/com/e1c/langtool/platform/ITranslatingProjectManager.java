package com.e1c.langtool.platform;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the translation core: gives the translating project of a workspace project.
 */
public interface ITranslatingProjectManager
{
    ITranslatingProject getProject(IProject project);
}
