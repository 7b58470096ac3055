package com._1c.g5.v8.dt.metadata.mdclass;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Stand-in for the host IDE: the package of configuration objects, namespace "urn:stub:mdclass".
 * It is registered when {@link #eINSTANCE} is first used.
 */
public interface MdClassPackage
    extends EPackage
{
    MdClassPackage eINSTANCE = new MdClassPackageImpl();

    /**
     * Stand-in for the host IDE: the package's classes and features.
     */
    interface Literals
    {
        EClass BASIC_TEMPLATE = (EClass)eINSTANCE.getEClassifier("BasicTemplate");
        EReference BASIC_TEMPLATE__TEMPLATE = (EReference)BASIC_TEMPLATE.getEStructuralFeature("template");
        EAttribute BASIC_TEMPLATE__TEMPLATE_TYPE = (EAttribute)BASIC_TEMPLATE.getEStructuralFeature("templateType");
        EClass LANGUAGE = (EClass)eINSTANCE.getEClassifier("Language");
        EAttribute LANGUAGE__NAME = (EAttribute)LANGUAGE.getEStructuralFeature("name");
        EAttribute LANGUAGE__LANGUAGE_CODE = (EAttribute)LANGUAGE.getEStructuralFeature("languageCode");
        EReference LANGUAGE__SYNONYM = (EReference)LANGUAGE.getEStructuralFeature("synonym");
    }
}
