/*
 * Empty abstract base that PushManager passes to its plugin setup as the push agent type.
 */
package com.brirator.framework.push;

import com.brirator.framework.base.BaseAgent;

abstract public class BasePushAgent extends BaseAgent {

}
