// Stand-in for the framework's RPC server side (no registry serves it): each interface of an
// Exporter bean is answered at /rpc/{interface name} by Spring's HTTP invoker.
package io.wellazo.rpc.server;

import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.rpc.client.config.RpcClientConfig;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.remoting.httpinvoker.HttpInvokerServiceExporter;
import org.springframework.util.ClassUtils;

public class ExporterRegistrar implements BeanDefinitionRegistryPostProcessor {

    @Override
    public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) {
        String path = RpcClientConfig.instance().getPath();
        for (String beanName : registry.getBeanDefinitionNames()) {
            String className = registry.getBeanDefinition(beanName).getBeanClassName();
            if (className == null) {
                continue;
            }
            Class<?> beanClass = ClassUtils.resolveClassName(className, null);
            if (!beanClass.isAnnotationPresent(Exporter.class)) {
                continue;
            }
            for (Class<?> serviceInterface : beanClass.getInterfaces()) {
                RootBeanDefinition exporter = new RootBeanDefinition(HttpInvokerServiceExporter.class);
                exporter.getPropertyValues().add("service", new RuntimeBeanReference(beanName));
                exporter.getPropertyValues().add("serviceInterface", serviceInterface);
                registry.registerBeanDefinition(path + serviceInterface.getName(), exporter);
            }
        }
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
    }
}
