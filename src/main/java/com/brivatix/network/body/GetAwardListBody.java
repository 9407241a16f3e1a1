package com.brivatix.network.body;

import com.brivatix.network.body.base.BasicBody;

/**
 * Request of the sign-up award list and of taking the award (app/user/register/award[/list]): only the common fields.
 */
public class GetAwardListBody extends BasicBody {
}
