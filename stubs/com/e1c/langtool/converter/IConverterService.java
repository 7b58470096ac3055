package com.e1c.langtool.converter;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the translation core: gives the converter manager of a project.
 */
public interface IConverterService
{
    IConverterManager getManager(IProject project);
}
