package com._1c.g5.v8.dt.moxel;

import org.eclipse.emf.ecore.EFactory;

/**
 * Stand-in for the host IDE: the factory of the spreadsheet package.
 */
public interface MoxelFactory
    extends EFactory
{
    MoxelFactory eINSTANCE = (MoxelFactory)MoxelPackage.eINSTANCE.getEFactoryInstance();

    LanguageSettings createLanguageSettings();

    LanguageInfo createLanguageInfo();
}
