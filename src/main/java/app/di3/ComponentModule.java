package app.di3;

import env.AppContext;

import service.ServiceClient;
import service.ServiceComponent;

public abstract class ComponentModule {

    /**
     * The component is created from the app context; the service is then read off that component.
     */
    public static ServiceComponent provideComponent(AppContext appContext) {
        return ServiceComponent.create(appContext);
    }

    public static ServiceClient provideService(ServiceComponent component) {
        return component.getService();
    }

}
