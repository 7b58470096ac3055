package com.e1c.langtool.v8.dt.translator;

import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.TranslateLanguage;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the translation core: gives the translations used while a project is copied into
 * its translated project.
 */
public interface IProjectTranslationProvider
{
    /**
     * Returns the translation of the keyed string into the language, or null when there is none.
     */
    String getTranslation(EObject object, ContextTranslationKey key, TranslateLanguage language);

    TranslatedProject getProject();

    /**
     * The translated project that a source project is copied into.
     */
    interface TranslatedProject
    {
        /**
         * Tells whether the translated project's default language differs from the source
         * project's.
         */
        boolean isChangeDefaultLanguage();

        ITranslatingProject getSourceProject();

        TranslateLanguage getDefaultLanguage();

        String getProjectName();

        ScriptVariant getScriptVariant();
    }
}
