/*
 * Copies Moxel spreadsheet objects into the target project during translation sync, adding two
 * post-copy steps to the generic BM copier. When the project changes its default language, the
 * parameters of each localized string are read from the source-language text. They are translated
 * part by part and substituted into every language entry of the copied string. When the copied
 * object is a spreadsheet document, its language table is trimmed to the project's languages,
 * completed, relabelled, and given a current and a default language. The injected services are set
 * after construction, by member injection from the synchronizer.
 */
package com.e1c.langtool.v8.dt.moxel.sync;

import com._1c.g5.v8.bm.core.IBmNamespace;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;
import com._1c.g5.v8.dt.core.platform.IV8Project;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.metadata.mdclass.Language;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com._1c.g5.v8.dt.moxel.LanguageInfo;
import com._1c.g5.v8.dt.moxel.MoxelFactory;
import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;
import com._1c.g5.v8.dt.moxel.content.ContentPackage;
import com._1c.g5.v8.dt.platform.version.Version;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.SegmentFeatureKey;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.converter.IConverterManager;
import com.e1c.langtool.converter.IConverterService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.TranslationPreferences;
import com.e1c.langtool.v8.dt.internal.moxel.MoxelPlugin;
import com.e1c.langtool.v8.dt.moxel.MoxelUtils;
import com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings;
import com.e1c.langtool.v8.dt.sync.BmObjectCopier;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.common.collect.Maps;
import com.google.inject.Inject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Implements converting of Moxel structures
 */
@SuppressWarnings("restriction")
public class MoxelCopier
	extends BmObjectCopier
{
	/**
	 * Supplies the feature key of the owning object, to which each parameter part's key segment is
	 * appended.
	 */
	@Inject
	private transient ITranslationFeatureKeyProvider featureKeyProvider;

	/**
	 * Read per project to decide whether parameter translations are also pushed to the converter
	 * manager's persistent key mapping cache.
	 */
	@Inject
	private TranslationPreferences preferences;

	@Inject
	private IConverterService converterService;

	@Inject
	private IV8ProjectManager v8ProjectManager;

	/**
	 * Source root object
	 */
	private final transient EObject sourceRoot;

	/**
	 * Source file
	 */
	private final transient IFile sourceFile;

	/**
	 * Top object Fqn
	 */
	private String translatedTopObjectFqn;

	/**
	 * @param sourceProject
	 * @param transaction
	 * @param sourceRoot
	 * @param sourceFile
	 * @param translationProvider
	 * @param targetModelNs
	 * @param runtimeVersion
	 */
	public MoxelCopier(
			final IProject sourceProject,
			final IBmPlatformTransaction transaction,
			final EObject sourceRoot,
			final IFile sourceFile,
			final IProjectTranslationProvider translationProvider,
			final IBmNamespace targetModelNs,
			final Version runtimeVersion)
	{
		super(sourceProject, transaction, sourceRoot, translationProvider, targetModelNs, runtimeVersion);
		// Kept here as well as in the superclass because the top-object FQN is generated lazily
		// from it.
		this.sourceRoot = sourceRoot;
		// Used for each parameter's context key, for the warning message and for the
		// project-relative path passed to the converter manager.
		this.sourceFile = sourceFile;
	}

	/**
	 * @see com.e1c.langtool.v8.dt.sync.BmObjectCopier#copyContainment(org.eclipse.emf.ecore.EReference,
	 *      org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	@Override
	protected void copyContainment(final EReference eReference, final EObject eObject, final EObject copyEObject)
	{
		// The default copy runs first, so the copied object already holds the string map that the
		// replacement below edits in place.
		super.copyContainment(eReference, eObject, copyEObject);
		if (eObject.eIsSet(eReference) && ContentPackage.Literals.LOCAL_STRING__CONTENT.equals(eReference)
			&& this.translationProvider.getProject().isChangeDefaultLanguage())
		{
			EMap<String, String> localStringsMap = (EMap<String, String>)copyEObject.eGet(eReference);
			String sourceLanguageCode = this.translationProvider.getProject().getSourceProject().getDefaultLanguage()
				.getLanguageCode();

			// Parameters come only from the text in the source project's default language; the
			// other languages are then edited by plain text replacement of the same source
			// fragments.
			String lsContent = ((EMap<String, String>)eObject.eGet(eReference)).get(sourceLanguageCode);

			// The map's keys are parameter names and its values are the source text fragments that
			// contain them; with no parameters, the copy is left as is.
			Map<String, String> params = MoxelUtils.getParamsMapFromNls(lsContent);
			if (params.isEmpty())
			{
				return;
			}
			Map<String, String> paramTranslations = Maps.newHashMap();
			FeatureKey featureKey = this.featureKeyProvider.getKey(eObject);
			if (featureKey == null)
			{
				MoxelPlugin.log(MoxelPlugin.createWarningStatus(MessageFormat.format(
					"Cannot generate FeatureKey for object: {0} in file: {1}",
					EcoreUtil.getURI(eObject),
					this.sourceFile.getFullPath())));
				return;
			}

			TranslateLanguage language = this.translationProvider.getProject().getDefaultLanguage();

			for (Entry<String, String> e : params.entrySet())
			{
				String param = e.getKey();

				if (StringUtils.isNullOrEmpty(param))
				{
					continue;
				}
				// A dotted parameter is translated one segment at a time, and the copied parts
				// serve as fallback, so an untranslated part keeps its source text; for example,
				// "Doc.Number" with only "Doc" translated to "Dok" becomes "Dok.Number".
				String[] paramParts = param.split("\\.");
				String[] translations = new String[paramParts.length];
				System.arraycopy(paramParts, 0, translations, 0, paramParts.length);

				for (int i = 0; i < paramParts.length; i++)
				{
					String paramPart = paramParts[i];

					// The key depends only on the owner's key and the part's text, plus a segment
					// typed by the Param setting's name, so the same part under one owner always
					// maps to one key.
					FeatureKey paramKey = featureKey.append(SegmentFeatureKey.create(paramPart,
						MoxelFeatureSettings.Literals.LOCAL_STRING__PARAM.getName()));

					ContextTranslationKey paramValue = new ContextTranslationKeyImpl(this.sourceFile, paramKey,
						MoxelFeatureSettings.Literals.LOCAL_STRING__PARAM, paramPart);

					String translation =
						this.translationProvider.getTranslation(eObject, paramValue, language);

					if (StringUtils.isNotEmpty(translation))
					{
						translations[i] = translation;
					}
					// The cache update runs for every part, whether translated or not, and only
					// when the converter manager's language matches the target default language.
					IProject project = this.translationProvider.getProject().getSourceProject().getProject();
					if (this.preferences.getTranslationProperties(project).isEnablePersistentKeyMappingCache())
					{
						IConverterManager manager = converterService
							.getManager(project);

						TranslateLanguage lang = manager.getLanguage();
						if (lang.getLanguageCode().equals(language.getLanguageCode()))
						{
							IPath path = this.sourceFile.getFullPath();
							manager.updateStringLiteralParams(path.makeRelativeTo(project.getFullPath()), paramPart,
								translation);
						}
					}
				}
				// Keyed by the parameter name, this stores the source fragment with the dotted
				// name replaced by the joined translation, so a fragment holding "Doc.Number"
				// becomes the same fragment holding "Dok.Number".
				paramTranslations.put(param, e.getValue().replace(param, String.join(".", translations)));
			}

			replaceParamsInNlsStrings(localStringsMap, params, paramTranslations);
		}

		if (copyEObject instanceof SpreadsheetDocument)
		{
			SpreadsheetDocument resultDocument = (SpreadsheetDocument)copyEObject;
			TranslateLanguage defaultLanguage = this.translationProvider.getProject().getDefaultLanguage();

			IV8Project v8Project =
				this.v8ProjectManager.getProject(this.translationProvider.getProject().getProjectName());
			Collection<Language> projectLanguages = v8Project.getLanguages();

			List<String> validLanguages = new ArrayList<>();

			for (Language lang : projectLanguages)
			{
				validLanguages.add(lang.getLanguageCode());
			}

			// Drops language entries whose id is not the code of a project language, so that
			// afterwards the document keeps only languages the target project has.
			Iterator<LanguageInfo> iterator = resultDocument.getLanguageSettings().getLanguages().iterator();
			Set<String> existingLanguageCodes = new HashSet<>();

			while (iterator.hasNext())
			{
				LanguageInfo languageInfo = iterator.next();
				if (!validLanguages.contains(languageInfo.getLanguageId()))
				{
					iterator.remove();
				}
				else
				{
					existingLanguageCodes.add(languageInfo.getLanguageId());
				}
			}

			ScriptVariant scriptVariant = this.translationProvider.getProject().getScriptVariant();

			boolean isRu = scriptVariant.equals(ScriptVariant.RUSSIAN);

			for (Language lang : projectLanguages)
			{
				LanguageInfo existingLanguageInfo = null;

				for (LanguageInfo languageInfo : resultDocument.getLanguageSettings().getLanguages())
				{
					if (languageInfo.getLanguageId().equals(lang.getLanguageCode()))
					{
						existingLanguageInfo = languageInfo;
						break;
					}
				}

				// The display name is the language's synonym in the target default language,
				// falling back to the metadata name when that synonym is missing or empty.
				String translatedName = lang.getSynonym().get(defaultLanguage.getLanguageCode());
				if (translatedName == null || translatedName.isEmpty())
				{
					translatedName = lang.getName();
				}

				// Existing entries keep their id and get the display name as language code and
				// description; missing project languages are appended with their code as id.
				if (existingLanguageInfo != null)
				{
					existingLanguageInfo.setLanguageCode(translatedName);
					existingLanguageInfo.setDescription(translatedName);
				}
				else
				{
					LanguageInfo newLanguageInfo = MoxelFactory.eINSTANCE.createLanguageInfo();

					newLanguageInfo.setLanguageCode(translatedName);
					newLanguageInfo.setLanguageId(lang.getLanguageCode());
					newLanguageInfo.setDescription(translatedName);

					resultDocument.getLanguageSettings().getLanguages().add(newLanguageInfo);
				}
			}

			// The current language depends only on the script variant: "ru" for Russian and "en"
			// for any other.
			resultDocument.getLanguageSettings().setCurrentLanguage(isRu ? "ru" : "en");
			resultDocument.getLanguageSettings().setDefaultLanguage(defaultLanguage.getLanguageCode());

		}
	}

	/**
	 * @return the translatedTopObjectFqn
	 */
	protected String getTranslatedTopObjectFqn()
	{
		// Generated on first use and then cached; a value given through the setter is returned
		// instead, and setting null makes the next call generate again.
		if (this.translatedTopObjectFqn == null)
		{
			this.translatedTopObjectFqn =
				this.fqnGenerator.generateFqn(this.sourceRoot, this.translationProvider);
		}
		return this.translatedTopObjectFqn;
	}

	/**
	 * @param translatedTopObjectFqn
	 *            the translatedTopObjectFqn to set
	 */
	public void setTranslatedTopObjectFqn(final String translatedTopObjectFqn)
	{
		this.translatedTopObjectFqn = translatedTopObjectFqn;
	}

	/**
	 * Replaces the source parameters in every localized string with their translations
	 *
	 * @param localStringsMap
	 * @param params
	 * @param paramTranslations
	 */
	private void replaceParamsInNlsStrings(
			EMap<String, String> localStringsMap,
			Map<String, String> params,
			Map<String, String> paramTranslations)
	{
		// Empty only when every parameter name was null or empty, since every other name gets an
		// entry.
		if (paramTranslations.isEmpty())
		{
			return;
		}

		// Every language entry is edited, not only the source one: each source fragment is
		// replaced by its translated fragment wherever it occurs in that entry's text.
		for (Entry<String, String> entry : localStringsMap)
		{
			for (Entry<String, String> paramTranslation : paramTranslations.entrySet())
			{
				String source = params.get(paramTranslation.getKey());
				entry.setValue(entry.getValue().replace(source, paramTranslation.getValue()));
			}
		}

	}

}
