package com._1c.g5.v8.dt.metadata.mdclass;

import com._1c.g5.v8.bm.core.BmObject;
import com._1c.g5.v8.bm.core.BmPackage;
import com.e1c.langtool.platform.TranslateLanguage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Stand-in for the host IDE: builds the configuration package's classes; made once, by
 * {@link MdClassPackage#eINSTANCE}.
 */
class MdClassPackageImpl
    extends BmPackage
    implements MdClassPackage
{
    MdClassPackageImpl()
    {
        super("mdclass", "urn:stub:mdclass", new BmFactory());

        EDataType string = EcorePackage.Literals.ESTRING;
        EDataType templateType = EcoreFactory.eINSTANCE.createEDataType();
        templateType.setName("TemplateType");
        templateType.setInstanceClass(TemplateType.class);
        getEClassifiers().add(templateType);

        EClass language = addClass("Language", Language.class, LanguageImpl::new);
        addAttribute(language, "name", string, null);
        addAttribute(language, "languageCode", string, null);
        EClass synonymItem = addMapEntry("SynonymMapItem", string, string, null);
        addReference(language, "synonym", synonymItem, true, true);

        EClass template = addClass("BasicTemplate", BasicTemplate.class, BasicTemplateImpl::new);
        addAttribute(template, "templateType", templateType, null);
        addReference(template, "template", EcorePackage.Literals.EOBJECT, true, false);
    }

    /**
     * Stand-in for the host IDE: a configuration language, which is also a language to translate
     * into; its presentation is its synonym in itself.
     */
    private static final class LanguageImpl
        extends BmObject
        implements Language, TranslateLanguage
    {
        LanguageImpl(EClass eClass)
        {
            super(eClass);
        }

        @Override
        public String getName()
        {
            return Language.super.getName();
        }

        @Override
        public String getLanguageCode()
        {
            return Language.super.getLanguageCode();
        }

        @Override
        public String getPresentation()
        {
            return getSynonym().get(getLanguageCode());
        }
    }

    private static final class BasicTemplateImpl
        extends BmObject
        implements BasicTemplate
    {
        BasicTemplateImpl(EClass eClass)
        {
            super(eClass);
        }
    }
}
