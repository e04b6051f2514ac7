// Stand-in for the framework's RpcClient (no registry serves it): a proxy that calls the server
// over HTTP, handed on to Spring's HTTP invoker.
package io.wellazo.rpc.client;

import io.wellazo.rpc.client.config.RpcClientConfig;
import io.wellazo.rpc.client.router.lookup.FixedLookup;

import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;

public class RpcClient {

    private final RpcClientConfig rpcClientConfig;

    public RpcClient(RpcClientConfig rpcClientConfig) {
        this.rpcClientConfig = rpcClientConfig;
    }

    public Object getBean(Class<?> serviceInterface, FixedLookup lookup) {
        HttpInvokerProxyFactoryBean factoryBean = new HttpInvokerProxyFactoryBean();
        factoryBean.setServiceInterface(serviceInterface);
        factoryBean.setServiceUrl(lookup.getAddress() + rpcClientConfig.getPath() + serviceInterface.getName());
        factoryBean.afterPropertiesSet();
        return factoryBean.getObject();
    }
}
