// Stand-in for the framework's BeanMapper (no registry serves it): copies like-named properties
// with Spring's BeanUtils.
package io.wellazo.beans;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class BeanMapper {

    public static <T> T map(Object source, Class<T> targetClass) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(targetClass);
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <T> List<T> mapList(List<?> sourceList, Class<T> targetClass) {
        List<T> targetList = new ArrayList<>();
        for (Object source : sourceList) {
            targetList.add(map(source, targetClass));
        }
        return targetList;
    }
}
