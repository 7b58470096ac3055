package com.e1c.langtool.settings;

/**
 * Stand-in for the translation core: feature settings made of a feature name and an interface
 * flag, built with {@link Builder}.
 */
public class CommonFeatureSettings
    implements FeatureSettings
{
    private final String name;
    private final boolean interfaceSetting;

    protected CommonFeatureSettings(String name, boolean interfaceSetting)
    {
        this.name = name;
        this.interfaceSetting = interfaceSetting;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public boolean isInterface()
    {
        return interfaceSetting;
    }

    /**
     * Holds the flags shared by the builders of feature settings.
     *
     * @param <B> the concrete builder, returned by every setter
     */
    public abstract static class AbstractBuilder<B extends AbstractBuilder<B>>
    {
        protected boolean interfaceSetting;

        public B setModel()
        {
            interfaceSetting = false;
            return self();
        }

        public B setInterface()
        {
            interfaceSetting = true;
            return self();
        }

        // The unique, camel-case and id flags are read by nothing in this stand-in, so these
        // setters keep nothing and only return the builder.

        public B setUnique()
        {
            return self();
        }

        public B setCamelCase()
        {
            return self();
        }

        public B setId()
        {
            return self();
        }

        @SuppressWarnings("unchecked")
        protected B self()
        {
            return (B)this;
        }
    }

    /**
     * Builds settings for a feature known only by its name.
     */
    public static class Builder
        extends AbstractBuilder<Builder>
    {
        private String name;

        public Builder setFeature(String name)
        {
            this.name = name;
            return this;
        }

        public FeatureSettings build()
        {
            return new CommonFeatureSettings(name, interfaceSetting);
        }
    }
}
