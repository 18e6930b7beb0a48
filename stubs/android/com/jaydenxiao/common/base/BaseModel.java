// Stand-in for jaydenxiao CommonLibrary: the marker interface of MVP models.
package com.jaydenxiao.common.base;

public interface BaseModel {
}
