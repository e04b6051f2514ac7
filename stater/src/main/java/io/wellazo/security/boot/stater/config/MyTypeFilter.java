/*
 * Matches a scanned class only when its fully qualified name starts with the LoggingService
 * prefix. The client configuration uses it as an exclude filter, so its component scan skips these
 * classes.
 */
package io.wellazo.security.boot.stater.config;

import java.io.IOException;

import org.springframework.core.io.Resource;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.core.type.ClassMetadata;
import org.springframework.core.type.classreading.MetadataReader;
import org.springframework.core.type.classreading.MetadataReaderFactory;
import org.springframework.core.type.filter.TypeFilter;

class MyTypeFilter implements TypeFilter {
	@Override
	public boolean match(MetadataReader metadataReader, MetadataReaderFactory metadataReaderFactory) throws IOException {

		// 获取当前正在扫描的类的注解信息
		AnnotationMetadata classAnnotationMetadata = metadataReader.getAnnotationMetadata();
		// 获取当前正在扫描的类的类信息
		ClassMetadata classMetadata = metadataReader.getClassMetadata();
		// 获取当前类资源（类的路径）
		Resource resource = metadataReader.getResource();

		String className = classMetadata.getClassName();
		// A prefix check rather than equality, so a class named LoggingServiceImpl in that
		// package, or a nested class of LoggingService, also matches and is excluded.
		if (className.startsWith("io.wellazo.security.logging.service.LoggingService")){
			return true;
		}

		return false;
	}
}
