package com._1c.g5.v8.dt.metadata.mdclass;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the host IDE: a template of a configuration object; its content (a spreadsheet
 * document for a spreadsheet template) is contained in it.
 */
public interface BasicTemplate
    extends IBmObject
{
    default TemplateType getTemplateType()
    {
        return (TemplateType)eGet(eClass().getEStructuralFeature("templateType"));
    }

    default EObject getTemplate()
    {
        return (EObject)eGet(eClass().getEStructuralFeature("template"));
    }
}
