/*
 * Collects translatable feature values from a Moxel object by handing it to FeaturesCollectorUtil
 * with a CollectingContext built on first use. Every value the context reports goes to addAction
 * first and then to collectParameters. For interface strings with parameters, collectParameters
 * adds one more value per dot-separated part of each parameter name. Instances should come from
 * create, which fills the injected service fields from the plugin injector; the constructor alone
 * leaves them null. The default language code is computed once and reused for every later object.
 */
package com.e1c.langtool.v8.dt.moxel;

import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com.e1c.langtool.TranslationUtils;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.FeatureValueCollector;
import com.e1c.langtool.collector.ICollectingParameters;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.collector.PersistableFeatureValue;
import com.e1c.langtool.collector.SegmentFeatureKey;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;
import com.e1c.langtool.v8.dt.collector.CollectingContext;
import com.e1c.langtool.v8.dt.collector.FeaturesCollectorUtil;
import com.e1c.langtool.v8.dt.internal.moxel.MoxelPlugin;
import com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings;
import com.google.inject.Inject;

import java.util.Map;
import java.util.function.BiConsumer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/**
 * Collector for Moxel (*.mxl) documents.
 */
public class MoxelFeaturesCollector
    extends MoxelProcessor
    implements FeatureValueCollector
{

    /**
     * Field-injected by create through the plugin injector after construction, so they are not yet
     * set inside the constructor.
     */
    @Inject
    private IFeatureSettingsService settingsService;
    @Inject
    private ITranslationFeatureKeyProvider featureKeyProvider;
    @Inject
    private IV8ProjectManager v8ProjectManager;
    @Inject
    private IFeatureValueCollectingService collectingService;

    private ICollectingParameters parameters;
    private CollectingContext context;
    /**
     * Receives every collected value, both those from the context and the parameter values made in
     * collectParameters.
     */
    private BiConsumer<Object, FeatureValue> addAction;

    /**
     * Cached on first lookup; later calls return it whatever object they pass.
     */
    private String defaultLanguageCode;


    /**
     * Creates new instance of this features collector.
     *
     * @param object     the object to collect.
     * @param parameters the collecting parameters.
     * @param addAction  the add action.
     * @return created instance of this features collector.
     */
    public static MoxelFeaturesCollector create(EObject object, ICollectingParameters parameters,
        BiConsumer<Object, FeatureValue> addAction)
    {
        // Parameters are checked in the constructor; here only the object is checked.
        Assert.isNotNull(object, "Object cannot be null");

        MoxelFeaturesCollector collector = new MoxelFeaturesCollector(object, parameters, addAction);
        MoxelPlugin.getDefault().getInjector().injectMembers(collector);
        return collector;
    }

    /**
     * Creates the collector.
     *
     * @param object     the target object.
     * @param parameters the collecting parameters.
     * @param addAction  the add action.
     */
    public MoxelFeaturesCollector(EObject object, ICollectingParameters parameters,
        BiConsumer<Object, FeatureValue> addAction)
    {
        super(object);

        Assert.isLegal(parameters != null, "Parameters cannot be null.");

        this.parameters = parameters;
        // Whether child objects are also processed comes from the collecting parameters.
        this.setProcessChildObjects(parameters.isCollectChildObjects());
        this.addAction = addAction;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected <T extends EObject> void doProcess(T object, Class<T> objectClass)
    {
        if (object == null)
            return;

        // The monitor field comes from the superclass and is passed on for progress and
        // cancellation.
        FeaturesCollectorUtil.collectFeatures(object, this.getContext(), this.monitor);
    }


    // --------------------------------------------------------------------------
    // Private Methods
    // --------------------------------------------------------------------------
    private CollectingContext getContext()
    {
        // Built once, on the first processed object; its default language code is taken from the
        // root object of this collector.
        if (context == null)
        {
            this.context = new CollectingContext(this.parameters, this.collectingService,
                this.settingsService, this.featureKeyProvider, null,
                this.getDefaultLanguageCode(this.object),
                (obj, fv) -> {
                    // The value itself is added before its parameter values, so parameter values
                    // always follow the string they came from.
                    this.addAction.accept(obj, fv);
                    this.collectParameters(obj, fv);
                });
        }
        return this.context;
    }

    /**
     * - check params of value
     **/
    private void collectParameters(Object obj, FeatureValue fv)
    {
        // ignore params in not intereface value
        if (this.parameters.isCollectModelStrings() && fv.getContextKey().getFeatureSettings().isInterface()
            && !StringUtils.isNullOrEmpty(fv.getContextKey().getValue()) && obj instanceof EObject)
        {
            // A string without parameters yields an empty map and adds nothing further.
            Map<String, String> params = MoxelUtils.getParamsMapFromNls(fv.getContextKey().getValue());

            if (params.isEmpty())
            {
                return;
            }

            IFile file = TranslationUtils.getTranslationSourceFile(fv.getContextKey());
            // Because of the cache, this is the code computed for the first object, not
            // necessarily for obj.
            String langCode = this.getDefaultLanguageCode((EObject)obj);

            // Dropping the last key segment makes each parameter key a sibling of the string's own
            // last segment rather than its child.
            FeatureKey featureKey = fv.getContextKey().getFeatureKey().skipLast(1);

            for (Map.Entry<String, String> entry : params.entrySet())
            {
                String param = entry.getKey();
                if (StringUtils.isNullOrEmpty(param))
                {
                    continue;
                }

                // every '.'-separated part of the parameter gets its own feature value
                String[] paramParts = param.split("\\.");
                // For example, the parameter "Doc.Number" gives two values, "Doc" and "Number".
                // "a..b" also gives an empty middle part, which still gets a value but no local
                // string.
                for (int i = 0; i < paramParts.length; i++)
                {
                    String paramPart = paramParts[i];
                    FeatureKey paramKey = featureKey.append(SegmentFeatureKey.create(paramPart,
                        MoxelFeatureSettings.Literals.LOCAL_STRING__PARAM.getName()));

                    FeatureValue paramValue = new PersistableFeatureValue(file, paramKey,
                        MoxelFeatureSettings.Literals.LOCAL_STRING__PARAM, paramPart, fv.isComputedValue());

                    if (StringUtils.isNotEmpty(paramPart) && obj instanceof EObject)
                    {
                        // The part is stored as its own text in the default language.
                        paramValue.getLocalStrings().put(langCode, paramPart);
                    }

                    // Only values that fit the configured collect model type reach addAction,
                    // using the computed flag inherited from the source value.
                    if (TranslationUtils.isValidValueForCollectModelType(paramValue.isComputedValue(),
                        paramValue.isTag(), paramValue.isUnknown(), this.parameters.getCollectModelType()))
                    {
                        this.addAction.accept(obj, paramValue);
                    }
                }
            }
            return;
        }
    }

    /**
     * Looks the code up through FeaturesCollectorUtil once and caches it; a null result is not
     * cached, so the lookup runs again next time.
     */
    private String getDefaultLanguageCode(EObject context)
    {
        if (this.defaultLanguageCode == null)
            this.defaultLanguageCode = FeaturesCollectorUtil.getDefaultLanguageCode(context, this.v8ProjectManager);

        return this.defaultLanguageCode;
    }
}
