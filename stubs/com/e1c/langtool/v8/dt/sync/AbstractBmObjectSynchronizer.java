package com.e1c.langtool.v8.dt.sync;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;
import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.platform.version.Version;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the translation core: copies an object of a source project into the translated
 * project with the copier a subclass creates.
 */
public abstract class AbstractBmObjectSynchronizer
{
    @Inject
    protected IBmModelManager modelManager;

    public abstract String getId();

    protected abstract BmObjectCopier createNewCopier(IProject sourceProject, IBmPlatformTransaction transaction,
        IBmObject fileSource, IProjectTranslationProvider translationProvider, IProject destProject,
        Version runtimeVersion);

    /**
     * Copies the source object in a read-write task of the destination project and returns the copy.
     */
    public IBmObject synchronize(IProject sourceProject, IBmObject source,
        IProjectTranslationProvider translationProvider, IProject destProject, Version runtimeVersion)
    {
        return modelManager.executeReadWriteTask(destProject, transaction -> {
            BmObjectCopier copier = createNewCopier(sourceProject, transaction, source, translationProvider,
                destProject, runtimeVersion);
            IBmObject copy = (IBmObject)copier.copy(source);
            copier.copyReferences();
            return copy;
        });
    }
}
