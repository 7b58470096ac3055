package com.e1c.langtool.v8.dt.sync;

import com._1c.g5.v8.bm.core.IBmNamespace;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;
import com._1c.g5.v8.dt.platform.version.Version;
import com.e1c.langtool.v8.dt.sync.naming.TranslatedTopObjectFqnGenerator;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Stand-in for the translation core: copies an object of the source project for the translated
 * project; subclasses translate while copying. Only the translation provider is kept of the
 * constructor's arguments, as nothing here reads the others.
 */
public class BmObjectCopier
    extends EcoreUtil.Copier
{
    private static final long serialVersionUID = 1L;

    protected final IProjectTranslationProvider translationProvider;

    @Inject
    protected TranslatedTopObjectFqnGenerator fqnGenerator;

    public BmObjectCopier(IProject sourceProject, IBmPlatformTransaction transaction, EObject sourceRoot,
        IProjectTranslationProvider translationProvider, IBmNamespace targetNamespace, Version runtimeVersion)
    {
        this.translationProvider = translationProvider;
    }
}
