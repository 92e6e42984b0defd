<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="aura" uri="http://valbetor.cn/tags/aura" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>aura-frame example</title>
<script type="text/javascript">
    function loadMenu(url) { location.href = url; }
</script>
</head>
<body>
<aura:accordingMenu instanceType="example"/>

<h2 id="dict">数据字典</h2>
<p>订单状态 <aura:dictSelect type="ORDER_STATUS" tagId="orderStatus" value="PAID"/></p>
<p>启用状态 <aura:enumSelect type="cn.valbetor.aura.def.enums.EnableStatus" tagId="enableStatus"/></p>
<form method="post" action="${pageContext.request.contextPath}/deleteType.do">
    字典类型 <aura:dictTypeSelect tagId="typeCode" name="typeCode" hasEmptyOption="false"/>
    <button type="submit">删除</button>
</form>
</body>
</html>
