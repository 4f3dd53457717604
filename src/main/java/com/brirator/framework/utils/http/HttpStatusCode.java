/*
 * Gathers HTTP status codes as named int constants, so code can compare a response status against
 * a readable name instead of a bare number. Every member is a public static final int set from a
 * literal, which makes each one a compile-time constant that Java copies into the classes that use
 * it. Changing a value here therefore only reaches callers once they are recompiled. The constants
 * are not declared in numeric order; for example, 511 comes before 500, so their position in the
 * class says nothing about their value.
 */
package com.brirator.framework.utils.http;

/**
 * Two pairs of names share one value: method_not_allowed and not_supported are both 405, and
 * requested_range_not_satisfiable and unsatisfiable_range are both 416. A status of 405 therefore
 * equals both names of its pair, so an equality check written with either name gives the same
 * result. Because both names are constants, using the two names of a pair as labels in one switch
 * statement gives duplicate case labels, which does not compile. The comment on each constant
 * states the meaning of its code, and a name's casing or wording has no effect on its value.
 */
public final class HttpStatusCode {
    /**
     * 继续。客户端应继续其请求
     */
    public static final int continue_http = 100;
    /**
     * 切换协议。服务器根据客户端的请求切换协议。只能切换到更高级的协议，例如，切换到HTTP的新版本协议
     */
    public static final int switching_protocols = 101;
    /**
     * 请求成功
     */
    public static final int ok = 200;
    /**
     * 请求完成，结果是创建了新资源
     */
    public static final int created = 201;
    /**
     * 请求被接受，但处理尚未完成
     */
    public static final int accepted = 202;
    /**
     * 服务器处理成功，但返回的实体头部元信息不是定义在原始服务器上的，而是收集自本地或第三方的拷贝。当前的信息可能是原始版本的子集或超集。例如，包含资源的元数据可能导致原始服务器知道元信息的超集。使用此状态码不是必须的，而且只有在响应不使用此状态码便返回200响应时适用
     */
    public static final int non_authoritative_information = 203;
    /**
     * 服务器成功处理请求，但不需要返回任何实体内容，并且希望返回更新了的元信息
     */
    public static final int no_content = 204;
    /**
     * 服务器成功处理用户请求，希望用户重置文档视图。如：清空表单，刷新图像
     */
    public static final int reset_content = 205;
    /**
     * 服务器已经完成了对该资源的GET请求，并返回该部分资源
     */
    public static final int partial_content = 206;
    /**
     * 请求的资源有多个可供选择的表示，客户端可从中选择
     */
    public static final int multiple_choices = 300;
    /**
     * 请求的资源已经被移动到新的永久地址，今后请求该资源应使用新的URL
     */
    public static final int moved_permanently = 301;
    /**
     * 请求的资源已经暂时移动到新的地址
     */
    public static final int moved_temporarily = 302;
    /**
     * 请求的资源已经暂时移动到新的地址，应使用GET重定向请求，除非接收到307
     */
    public static final int see_other = 303;
    /**
     * 请求的资源未修改过，客户端可使用缓存的版本
     */
    public static final int not_modified = 304;
    /**
     * 请求的资源必须使用代理来访问
     */
    public static final int use_proxy = 305;
    /**
     * 请求的资源已经暂时移动到新的地址，应该使用相同的方式发起重定向请求
     */
    public static final int temporary_redirect = 307;
    /**
     * 请求无效，包含语法错误
     */
    public static final int bad_request = 400;
    /**
     * 未经授权，请求要求身份验证
     */
    public static final int unauthorized = 401;
    /**
     * 需要付费
     */
    public static final int payment_required = 402;
    /**
     * 请求被拒绝，服务器理解但拒绝请求
     */
    public static final int forbidden = 403;
    /**
     * 请求的资源不存在
     */
    public static final int not_found = 404;
    /**
     * 请求方法不被允许，所请求的资源不接受所请求的方法
     */
    public static final int method_not_allowed = 405;
    /**
     * 请求方法不被允许，所请求的资源不接受所请求的方法
     */
    public static final int not_supported = 405;
    /**
     * 请求资源的特征与用户代理请求的内容特征不符
     */
    public static final int not_acceptable = 406;
    /**
     * 客户端必须先通过代理服务器的身份验证
     */
    public static final int proxy_authentication_required = 407;
    /**
     * 请求超时，请求超过服务端响应时间
     */
    public static final int request_timeout = 408;
    /**
     * 请求与当前状态冲突
     */
    public static final int conflict = 409;
    /**
     * 请求的资源已经永久删除
     */
    public static final int gone = 410;
    /**
     * 没有定义Content-Length头部，请求不被接受
     */
    public static final int length_required = 411;
    /**
     * 服务器无法满足请求的预定义条件
     */
    public static final int precondition_failed = 412;
    /**
     * 请求实体过大，服务器无法处理
     */
    public static final int request_entity_too_large = 413;
    /**
     * 请求的URI过长，服务器拒绝服务
     */
    public static final int request_uri_too_large = 414;
    /**
     * 不支持请求的媒体类型
     */
    public static final int unsupported_media_type = 415;
    /**
     * 所请求的范围无法满足
     */
    public static final int requested_range_not_satisfiable = 416;
    /**
     * 所请求的范围无法满足
     */
    public static final int unsatisfiable_range = 416;
    /**
     * 客户端指定的Expect请求报头值无法满足
     */
    public static final int expectation_failed = 417;
    /**
     * 服务器要求请求必须是有条件的
     */
    public static final int precondition_required = 428;
    /**
     * 用于指示客户端应当缩减发送请求的速率
     */
    public static final int too_many_requests = 429;
    /**
     * 当报头字段太大而导致服务器拒绝接受请求时，可返回此代码。返回此代码时，应删减传输数据量
     */
    public static final int request_header_fields_too_large = 431;
    /**
     * 需要网络认证
     */
    public static final int network_authentication_required = 511;
    /**
     * 内部错误
     */
    public static final int internal_server_error = 500;
    /**
     * 服务器不支持请求的功能，无法完成请求
     */
    public static final int not_implemented = 501;
    /**
     * 错误网关
     */
    public static final int bad_gateway = 502;
    /**
     * 服务暂停
     */
    public static final int service_unavailable = 503;
    /**
     * 网关超时
     */
    public static final int gateway_timeout = 504;
    /**
     * 服务器不支持的HTTP版本
     */
    public static final int http_version_not_supported = 505;
    /**
     * 空间不足
     */
    public static final int space_unavailable = 507;
}
