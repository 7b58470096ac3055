/*
 * Registers the Moxel spreadsheet synchronizer under a fixed id and gives the generic BM
 * synchronizer a Moxel copier for each source object it copies.
 */
package com.e1c.langtool.v8.dt.moxel.sync;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.platform.version.Version;
import com.e1c.langtool.v8.dt.internal.moxel.MoxelPlugin;
import com.e1c.langtool.v8.dt.sync.AbstractBmObjectSynchronizer;
import com.e1c.langtool.v8.dt.sync.BmObjectCopier;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Moxel Synchronizer <br>
 * <b>Id:</b> {@value #ID}
 */
@SuppressWarnings("nls")
public class MoxelSynchronizer
	extends AbstractBmObjectSynchronizer
{
	/**
	 * Synchronizer ID
	 */
	private static final String ID = "com.e1c.langtool.v8.dt.moxel.SpreadsheetDocument";

	/**
	 * Maps the BM object to its workspace file, which the copier needs for keys, messages and
	 * paths.
	 */
	@Inject
	private IResourceLookup resourceLookup;

	/**
	 * Returns the synchronizer ID
	 */
	@Override
	public String getId()
	{
		return ID;
	}

	/**
	 * @see com.e1c.langtool.v8.dt.sync.AbstractBmObjectSynchronizer#createNewCopier(org.eclipse.core.resources.IProject,
	 *      com._1c.g5.v8.bm.core.IBmPlatformTransaction, com._1c.g5.v8.bm.core.IBmObject,
	 *      com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider, org.eclipse.core.resources.IProject,
	 *      com._1c.g5.v8.dt.platform.version.Version)
	 */
	@Override
	protected BmObjectCopier createNewCopier(
			IProject sourceProject,
			IBmPlatformTransaction transaction,
			IBmObject fileSource,
			IProjectTranslationProvider translationProvider,
			IProject destProject,
			Version runtimeVersion)
	{
		IFile file = this.resourceLookup.getPlatformResource(fileSource);
		// Resolves all proxies reachable from the source object before copying, so the copier
		// walks loaded objects rather than unresolved references.
		EcoreUtil.resolveAll(fileSource);
		MoxelCopier copier =
			new MoxelCopier(
				sourceProject,
				transaction,
				fileSource,
				file,
				translationProvider,
				this.modelManager.getBmNamespace(destProject),
				runtimeVersion);
		// Member injection has to happen before the copier is returned, because its translation,
		// preference, converter and project-manager services are field-injected and stay null
		// until then.
		MoxelPlugin.getDefault().getInjector().injectMembers(copier);
		return copier;
	}

}
