package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.dt.moxel.impl.MoxelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Stand-in for the host IDE: the spreadsheet package, namespace "urn:stub:moxel". It is
 * registered, together with the content package, when {@link #eINSTANCE} is first used.
 */
public interface MoxelPackage
    extends EPackage
{
    MoxelPackage eINSTANCE = new MoxelPackageImpl();

    /**
     * Stand-in for the host IDE: the package's classes and features.
     */
    interface Literals
    {
        EClass SPREADSHEET_DOCUMENT = (EClass)eINSTANCE.getEClassifier("SpreadsheetDocument");
        EClass ROW = (EClass)eINSTANCE.getEClassifier("Row");
        EClass CELL = (EClass)eINSTANCE.getEClassifier("Cell");
        EClass DRAWING = (EClass)eINSTANCE.getEClassifier("Drawing");
        EClass TEXT_DRAWING = (EClass)eINSTANCE.getEClassifier("TextDrawing");
        EClass LANGUAGE_INFO = (EClass)eINSTANCE.getEClassifier("LanguageInfo");
        EClass PRINT_SETTINGS = (EClass)eINSTANCE.getEClassifier("PrintSettings");
        EClass VIEW_SETTINGS = (EClass)eINSTANCE.getEClassifier("ViewSettings");
        EClass NAMED_ITEM_MAP_ITEM = (EClass)eINSTANCE.getEClassifier("NamedItemMapItem");

        EAttribute CELL__PARAMETER = (EAttribute)CELL.getEStructuralFeature("parameter");
        EReference CELL__VALUE = (EReference)CELL.getEStructuralFeature("value");
        EAttribute CELL__DETAIL_PARAMETER = (EAttribute)CELL.getEStructuralFeature("detailParameter");
        EAttribute CELL__PICTURE_PARAMETER = (EAttribute)CELL.getEStructuralFeature("pictureParameter");
        EReference CELL__DETAIL_VALUE = (EReference)CELL.getEStructuralFeature("detailValue");
        EAttribute TEXT_DRAWING__PARAMETER = (EAttribute)TEXT_DRAWING.getEStructuralFeature("parameter");
        EReference TEXT_DRAWING__VALUE = (EReference)TEXT_DRAWING.getEStructuralFeature("value");
        EAttribute DRAWING__DETAIL_PARAMETER = (EAttribute)DRAWING.getEStructuralFeature("detailParameter");
        EReference DRAWING__DETAIL_VALUE = (EReference)DRAWING.getEStructuralFeature("detailValue");
        EAttribute PRINT_SETTINGS__PRINTER_NAME =
            (EAttribute)PRINT_SETTINGS.getEStructuralFeature("printerName");
        EAttribute VIEW_SETTINGS__CURRENT_LANGUAGE =
            (EAttribute)VIEW_SETTINGS.getEStructuralFeature("currentLanguage");
        EAttribute NAMED_ITEM_MAP_ITEM__KEY = (EAttribute)NAMED_ITEM_MAP_ITEM.getEStructuralFeature("key");
    }
}
