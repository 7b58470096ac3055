package com._1c.g5.v8.dt.moxel.content;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Stand-in for the host IDE: the package of a spreadsheet's content parts, namespace
 * "urn:stub:moxel:content". It is registered when {@link #eINSTANCE} is first used.
 */
public interface ContentPackage
    extends EPackage
{
    ContentPackage eINSTANCE = new ContentPackageImpl();

    /**
     * Stand-in for the host IDE: the package's classes and features.
     */
    interface Literals
    {
        EClass LOCAL_STRING = (EClass)eINSTANCE.getEClassifier("LocalString");
        EReference LOCAL_STRING__CONTENT = (EReference)LOCAL_STRING.getEStructuralFeature("content");
        EClass CELL_REFERENCE = (EClass)eINSTANCE.getEClassifier("CellReference");
        EClass CELLS_PROPERTIES = (EClass)eINSTANCE.getEClassifier("CellsProperties");
        EClass AREA = (EClass)eINSTANCE.getEClassifier("Area");
    }
}
