/*
 * When SecurityClientCondition holds, this scans the logging package but drops the classes
 * MyTypeFilter matches. It then registers LoggingService as a remote proxy, obtained from an
 * RpcClient aimed at the fixed address in eas.address.
 */
package io.wellazo.security.boot.stater.config;

import io.wellazo.rpc.client.RpcClient;
import io.wellazo.rpc.client.config.RpcClientConfig;
import io.wellazo.rpc.client.router.lookup.FixedLookup;
import io.wellazo.security.logging.service.LoggingService;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;

@Configuration
@Conditional(SecurityClientCondition.class)
@ComponentScan(basePackages = "io.wellazo.security.logging",
        excludeFilters = {
                @ComponentScan.Filter(type = FilterType.CUSTOM, classes = {MyTypeFilter.class})
        }
)


public class SecurityClientAutoConfiguration {

    // When the property is missing, the default is the literal text "null", not a Java null, and
    // FixedLookup receives it as-is.
    @Value("${eas.address:null}")
    String easAddress;

    // Not a bean, so each call creates a new client from RpcClientConfig.instance().
    RpcClient rpcClient(){
        RpcClientConfig rpcClientConfig = RpcClientConfig.instance();
        RpcClient rpcClient =new RpcClient(rpcClientConfig);

        return rpcClient;
    }

    @Bean
    LoggingService logService(){
        // The proxy is cast to LoggingService.
        LoggingService bean = (LoggingService) rpcClient().getBean(LoggingService.class, new FixedLookup(easAddress));
        return bean;
    }


}
