package com.e1c.langtool;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * Stand-in for the translation core: the project and place of an object whose strings are
 * translated (an object is adapted to this type).
 */
public interface TranslationSource
{
    IProject getProject();

    Object getSourceObject();

    String getId();

    IPath getProjectRelativePath();
}
